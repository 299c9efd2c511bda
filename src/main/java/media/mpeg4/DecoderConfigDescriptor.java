/*
 * Holds the fields of an MPEG-4 decoder config descriptor, which has tag 4, and computes its
 * encoded content size. The size combines the fixed fields, the optional audio info and the
 * profile-level descriptors.
 */
package media.mpeg4;

import descriptors.AbstractDescriptor;

import encoding.HexText;

import java.util.ArrayList;

import logging.ClassLogger;
import logging.ClassLoggers;

public final class DecoderConfigDescriptor extends AbstractDescriptor {

  public static final ClassLogger logger = ClassLoggers.forClass(DecoderConfigDescriptor.class);
  public int objectTypeIndication;
  public int streamType;
  public int bufferSizeDB;
  public long maxBitRate;
  public long avgBitRate;
  public AudioSpecificInfo audioSpecificInfo;
  public final ArrayList<ProfileLevelDescriptor> descriptors = new ArrayList<>();

  public DecoderConfigDescriptor() {
    super.tag = 4;
  }

  @Override
  public int contentSize() {
    // The 13 fixed bytes are objectTypeIndication (1), stream type and flags (1), bufferSizeDB
    // (3), maxBitRate (4) and avgBitRate (4). For example, an audioSpecificInfo of totalSize 7 and
    // no profile descriptors gives 20.
    int sizeOfInstance = 13;
    sizeOfInstance += (audioSpecificInfo == null ? 0 : audioSpecificInfo.totalSize());
    int sizeOfDescriptors = 0;
    for (ProfileLevelDescriptor descriptor: descriptors) {
      sizeOfDescriptors += descriptor.totalSize();
    }
    return sizeOfInstance + sizeOfDescriptors;
  }

  @Override
  public String toString() {
    // upStream always prints 0 because (0 & 2) is 0, decoderSpecificInfo always prints null, and
    // the dead bytes come from an empty array.
    return "DecoderConfigDescriptor{" +
            "objectTypeIndication=" + objectTypeIndication +
            ", streamType=" + streamType +
            ", upStream=" + (0 & 2) +
            ", bufferSizeDB=" + bufferSizeDB +
            ", maxBitRate=" + maxBitRate +
            ", avgBitRate=" + avgBitRate +
            ", decoderSpecificInfo=" + null +
            ", audioSpecificInfo=" + audioSpecificInfo +
            ", configDescriptorDeadBytes=" + HexText.encode(0, new byte[0]) +
            ", profileLevelIndicationDescriptors=" + (descriptors == null ? "null" : descriptors) +
            '}';
  }
}
