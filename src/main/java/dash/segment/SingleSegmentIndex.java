/*
 * Answers every segment-index query as if the media were one segment numbered 0 that starts at
 * time 0 and covers the whole period. Both counts are 1, the first and looked-up segment numbers
 * are 0, and getSegmentUrl returns the InitializationUri given to the constructor for any
 * position.
 */
package dash.segment;

import dash.SegmentIndex;

@Deprecated
public final class SingleSegmentIndex implements SegmentIndex {

  public final InitializationUri representation;

  public SingleSegmentIndex(InitializationUri representation) {
    this.representation = representation;
  }

  @Override
  public boolean isExplicit() {
    return true;
  }

  @Override
  public long getFirstSegmentNum() {
    return 0L;
  }

  @Override
  public long getTimeUs(long segmentNum) {
    return 0;
  }

  @Override
  public long getDurationUs(long timeUs, long periodDurationUs) {
    // timeUs is ignored because the single segment always spans the full period.
    return periodDurationUs;
  }

  @Override
  public long getSegmentNumForTime(long timeUs, long periodDurationUs) {
    return 0L;
  }

  @Override
  public long getNextSegmentAvailableTimeUs(long timeUs, long periodDurationUs) {
    // Unset time.
    return -9223372036854775807L;
  }

  @Override
  public long getSegmentCount(long periodDurationUs) {
    return 1L;
  }

  @Override
  public long getAvailableSegmentCount(long timeUs, long durationUs) {
    return 1;
  }

  @Override
  public long getFirstAvailableSegmentNum(long timeUs, long durationUs) {
    return 0;
  }

  @Override
  public InitializationUri getSegmentUrl(long position) {
    return representation;
  }
}
