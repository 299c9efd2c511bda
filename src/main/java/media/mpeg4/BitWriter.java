/*
 * Packs values of any bit width, most significant bit first, into a ByteBuffer, starting at the
 * buffer's position when the writer was created.
 */
package media.mpeg4;

import java.nio.ByteBuffer;

public final class BitWriter {

  public final ByteBuffer buffer;
  public int bitPosition = 0;
  public final int startOffset;

  public BitWriter(ByteBuffer buffer) {
    this.buffer = buffer;
    this.startOffset = buffer.position();
  }

  public void writeBits(int bits, int bitsCount) {
    if ((8 - bitPosition % 8) >= bitsCount) {
      int i;
      i = buffer.get((bitPosition / 8) + startOffset);
      if (i < 0) {
        i += 256;
      }
      // The bits are added rather than OR-ed, so the target bits must already be zero. For
      // example, with bitPosition 3, bitsCount 2 and bits 0b11, the shift is 8-3-2=3, which adds
      // 0b00011000.
      i += bits << (8 - (bitPosition % 8)) - bitsCount;
      buffer.put((bitPosition / 8) + startOffset, (byte) (i > 127 ? i - 256 : i));
      bitPosition += bitsCount;
    } else {
      // Fill the rest of the current byte, then write the remaining low bits
      int freeBits = (8 - (bitPosition % 8));
      writeBits(bits >> (bitsCount - freeBits), freeBits);
      writeBits(bits & (1 << (bitsCount - freeBits)) - 1, bitsCount - freeBits);
    }
    // A partly filled byte counts as used, so the position always lies just past it.
    buffer.position((bitPosition / 8) + startOffset + ((bitPosition % 8) > 0 ? 1 : 0));
  }
}
