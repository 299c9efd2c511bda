/*
 * Declares a single conversion from a RawRecord into a MappedRecord.
 */
package mapping;

import records.RawRecord;

public interface ResultMapper {
  MappedRecord map(RawRecord raw);
}
