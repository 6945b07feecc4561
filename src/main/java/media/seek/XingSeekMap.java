/*
 * Converts between playback time and absolute byte position using a 100-entry table. Entry i holds
 * the 1/256ths-of-data offset at i percent of the duration. getSeekPoints maps time to percent and
 * interpolates between neighbouring entries to get a position. getTimeUs reverses this with a
 * floor binary search. Without a table, only the first frame after the header frame is reachable.
 */
package media.seek;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.extractor.SeekMap.SeekPoints;
import com.google.android.exoplayer2.extractor.SeekPoint;

@Deprecated
public final class XingSeekMap implements TimedSeekable {

  /**
   * Absolute offset where the data begins; it is added to every position returned.
   */
  public final long dataStartPosition;
  /**
   * Positions are never placed inside this leading frame; seeks clamp to at least this offset and
   * times there map to 0.
   */
  public final int xingFrameSize;
  public final long durationUs;
  // The i-th of the 100 entries is the position at i percent of the duration, measured in
  // 1/256ths of the data size. If null, the stream is not seekable.
  public final long[] seekTable;
  /**
   * A value of -1 means unknown and makes dataEndPosition -1 as well.
   */
  public final long dataSize;
  public final long dataEndPosition;

  public XingSeekMap(
      long dataStartPosition,
      int xingFrameSize,
      long durationUs,
      long dataSize,
      long[] seekPoints) {
    this.dataStartPosition = dataStartPosition;
    this.xingFrameSize = xingFrameSize;
    this.durationUs = durationUs;
    this.seekTable = seekPoints;
    this.dataSize = dataSize;

    dataEndPosition = dataSize != -1L ? dataStartPosition + dataSize : -1L;
  }


  @Override
  public long getDataEndPosition() {
    return dataEndPosition;
  }

  @Override
  public boolean isSeekable() {
    return seekTable != null;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    if (!isSeekable()) {
      // Without a table, any time maps to time 0 at the first byte past the header frame.
      SeekPoint startPoint = new SeekPoint(0, dataStartPosition + xingFrameSize);
      return new SeekPoints(startPoint);
    }

    timeUs = Util.constrainValue(timeUs, 0, durationUs);
    // With a durationUs of 10,000,000 and a timeUs of 2,550,000, percent is 25.5.
    double percent = (timeUs * 100.0) / durationUs;
    double offsetPercent = 0.0d;
    // A percent of 0 leaves the offset at 0, which the clamp below lifts to xingFrameSize.
    if (percent > 0.0d) {
      if (percent >= 100.0d) {
        offsetPercent = 256.0d;
      } else {
        // With percent 25.5 the index is 25, so if entry 25 is 60 and entry 26 is 64, the offset
        // is 60 + 4 × 0.5 = 62.
        int prevPointIndex = (int) percent;
        long[] table = Assertions.checkNotNull(seekTable);
        double prevPointOffset = table[prevPointIndex];
        // Past the last entry, 256 stands for the end of the data.
        double nextPointOffset = (prevPointIndex == 99) ? 256.0d : table[prevPointIndex + 1];
        offsetPercent = prevPointOffset + (nextPointOffset - prevPointOffset) * (percent - prevPointIndex);
      }
    }
    // Reverse lookup the position from the offset percent.
    long position = Util.constrainValue(Math.round((offsetPercent / 256.0) * dataSize),
            (long) xingFrameSize, dataSize - 1);
    // With an offset of 62 and a dataSize of 1,000,000, 62/256 × 1,000,000 = 242,187.5 rounds to
    // 242,188. That value is clamped to between xingFrameSize and dataSize − 1.
    SeekPoint seekPoint = new SeekPoint(timeUs, dataStartPosition + position);
    return new SeekPoints(seekPoint);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getTimeUs(long position) {
    // Remove the headers from the calculations.
    long inDataPosition = position - dataStartPosition;
    // Positions before the data or inside the header frame map to time 0.
    if (!isSeekable() || inDataPosition <= xingFrameSize) {
      return 0L;
    }

    long[] seekPointsLocal = Assertions.checkNotNull(seekTable);
    // Puts the position in the table's 1/256 units; position 242,188 of 1,000,000 gives about
    // 62.0.
    double offsetPercent = (inDataPosition * 256.0d) / dataSize;
    // Finds the last entry not above the offset, staying in bounds. With entries 60 and 64 at 25
    // and 26, the index is 25.
    int index = Util.binarySearchFloor(seekPointsLocal, (long) offsetPercent, true, true);
    long inDataTimeUs = (index * durationUs) / 100;
    long seekPointOffsetPercent = seekPointsLocal[index];
    long inDataNextTimeUs = ((index + 1) * durationUs) / 100;
    long nextSeekPointOffsetPercent = (index == 99) ? 256 : seekPointsLocal[index + 1];

    double adjustInDataTimeUs = 0;
    // Equal neighbouring entries would divide by zero, so the time then stays at the entry's
    // start.
    if (seekPointOffsetPercent != nextSeekPointOffsetPercent) {
      double interpolatedDiff =
          (offsetPercent - seekPointOffsetPercent)
              / (double) (nextSeekPointOffsetPercent - seekPointOffsetPercent);
      adjustInDataTimeUs = interpolatedDiff * (inDataNextTimeUs - inDataTimeUs);
    }

    // In the example, 2,500,000 + 0.5 × 100,000 gives about 2,550,000, matching the forward
    // mapping.
    long timeUs = inDataTimeUs + Math.round(adjustInDataTimeUs);
    return timeUs;
  }

}
