/*
 * Models the segment layouts a DASH representation can use and maps between segment numbers,
 * microsecond times and segment URLs. The base class keeps the initialization URI, the timescale
 * and the presentation time offset. SingleSegmentBase adds indexStart and indexLength, while
 * MultiSegmentBase does the time and numbering math on top of the abstract getSegmentCount and
 * getSegmentUrl. SegmentList answers both from an explicit URL list. SegmentTemplate derives the
 * count from a timeline, an explicit count or the period duration, and builds URLs with
 * UrlTemplate.
 */
package dash.segment;

import util.MathUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

/**
 * Describes where the segments of a {@link Representation} are located.
 */
@Deprecated
public abstract class SegmentBase {

  /**
   * getInitialization returns this as is, unless a subclass overrides it, as SegmentTemplate does
   * when it has an initialization template.
   */
  public final InitializationUri initialization;

  /**
   * Units per second for every start and duration held here. Times become microseconds by
   * multiplying by 1000000 and dividing by this value, so it must not be zero.
   */
  public final long timescale;
  /**
   * getSegmentTimeUs subtracts this from timeline start times. The uniform-duration branch there
   * does not use it.
   */
  public final long presentationTimeOffset;

  public SegmentBase(
      InitializationUri initialization,
      long timescale,
      long presentationTimeOffset) {
    this.initialization = initialization;
    this.timescale = timescale;
    this.presentationTimeOffset = presentationTimeOffset;
  }

  public InitializationUri getInitialization(Representation representation) {
    return initialization;
  }

  /**
   * A {@link SegmentBase} for a single segment.
   */
  public static final class SingleSegmentBase extends SegmentBase {

    public final long indexStart;
    public final long indexLength;

    /**
     * Defaults to no initialization URI, a timescale of 1, and zero for the offset, index start
     * and index length.
     */
    public SingleSegmentBase() {
      this(null, 1, 0, 0, 0);
    }

    public SingleSegmentBase(
        InitializationUri initialization,
        long timescale,
        long presentationTimeOffset,
        long indexStart,
        long indexLength) {
      super(initialization, timescale, presentationTimeOffset);
      this.indexStart = indexStart;
      this.indexLength = indexLength;
    }
  }

  /**
   * A {@link SegmentBase} that consists of multiple segments.
   */
  public abstract static class MultiSegmentBase extends SegmentBase {

    /**
     * Number of the first segment. Every list or timeline lookup uses the segment number minus
     * this value as its index.
     */
    public final long startNumber;
    public final long segmentDuration;
    /**
     * Null when all segments share segmentDuration. Otherwise it holds one entry per segment and
     * takes precedence over segmentDuration when computing times, durations and template URLs.
     */
    public final List<RangedUri> segmentTimeline;
    public final long availabilityOffset;
    public final long timeShiftOffset;
    /**
     * getFirstAvailableSegmentNum uses this as the width of the window of segments still
     * available. -9223372036854775807L there means it is unset.
     */
    public final long periodDuration;

    public MultiSegmentBase(
        InitializationUri initialization,
        long timescale,
        long presentationTimeOffset,
        long startNumber,
        long duration,
        List<RangedUri> segmentTimeline,
        long availabilityOffset,
        long periodDuration,
        long timeShiftOffset) {
      super(initialization, timescale, presentationTimeOffset);
      this.startNumber = startNumber;
      this.segmentDuration = duration;
      this.segmentTimeline = segmentTimeline;
      this.availabilityOffset = availabilityOffset;
      this.periodDuration = periodDuration;
      this.timeShiftOffset = timeShiftOffset;
    }

    /**
     * Returns the number of available segments.
     */
    public final long getSegmentNum(long periodDurationUs, long nowUs) {
      long segmentCount = getSegmentCount(periodDurationUs);
      // -1 marks a segment count that is not known.
      if (segmentCount != -1L) {
        return segmentCount;
      }

      // With an unknown count, the available segments run from the first one still in the window
      // up to the one covering now, after adding availabilityOffset and subtracting
      // timeShiftOffset. For example, a current number of 12 and a first available number of 7
      // give 5.
      long currentSegmentNum = getSegmentNumForTime(nowUs - timeShiftOffset + availabilityOffset, periodDurationUs);
      long firstSegmentAvailable = getFirstAvailableSegmentNum(
              periodDurationUs, nowUs);
      return (int) (currentSegmentNum - firstSegmentAvailable);
    }

    public abstract long getSegmentCount(long periodDurationUs);

    public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs) {
      long segmentCount = getSegmentCount(periodDurationUs);
      // -9223372036854775807L marks an unset time.
      if (segmentCount == -1L && periodDuration != -9223372036854775807L) {
        // The window reaches back periodDuration from now minus timeShiftOffset. Taking the
        // maximum with startNumber keeps the result from falling before the first segment.
        return Math.max(startNumber, getSegmentNumForTime(nowUnixTimeUs - timeShiftOffset - periodDuration, periodDurationUs));
      }
      return startNumber;
    }

    public final long getSegmentNumForTime(long timeUs, long periodDurationUs) {
      long segmentCount = getSegmentCount(periodDurationUs);
      long firstSegmentNum = startNumber;
      // With zero segments there is nothing to look up, so startNumber is returned.
      if (segmentCount == 0) {
        return firstSegmentNum;
      }
      if (segmentTimeline == null) {
        // All segments are of equal duration (with the possible exception of the last one).
        long durationUs = (segmentDuration * 1000000L) / timescale;
        // Integer division picks the segment containing timeUs. With startNumber 1,
        // segmentDuration 4000 and timescale 1000, durationUs is 4000000, and a timeUs of 9000000
        // gives 1 + 2 = 3.
        long segmentNum = firstSegmentNum + (timeUs / durationUs);
        // Ensure we stay within bounds.
        if (segmentNum < firstSegmentNum) {
          // A negative time can yield a number before the first segment. For example, a timeUs of
          // -5000000 gives 1 + (-1) = 0, which is raised to 1.
          return firstSegmentNum;
        }
        // A known count caps the result at the last segment, so with a count of 2 the 3 above
        // becomes 1 + 2 - 1 = 2. An unknown count leaves it uncapped.
        return segmentCount == -1L ? segmentNum : Math.min(segmentNum, firstSegmentNum + segmentCount - 1);
      } else {
        // The index is of the form i = firstSegmentNum + j, where j is the index in segmentTimeline.
        long lowIndex = firstSegmentNum;
        // Binary search over segment start times, each converted by getSegmentTimeUs. It relies on
        // the timeline being sorted by start.
        long highIndex = firstSegmentNum + segmentCount - 1;
        while (lowIndex <= highIndex) {
          long midIndex = lowIndex + ((highIndex - lowIndex) / 2);
          long midTimeUs = getSegmentTimeUs(midIndex);
          if (midTimeUs < timeUs) {
            lowIndex = midIndex + 1;
          } else if (midTimeUs > timeUs) {
            highIndex = midIndex - 1;
          } else {
            return midIndex;
          }
        }
        // Without an exact match, highIndex ends on the last segment starting before timeUs. For
        // example, starts of 0, 4 and 8 s with startNumber 0 and a timeUs of 5 s end with low 2
        // and high 1, so 1 is returned. A time before the first start leaves lowIndex at
        // startNumber, and that is returned.
        return lowIndex == firstSegmentNum ? lowIndex : highIndex;
      }
    }

    public final long getSegmentTimeUs(long segmentNum) {
      long unscaledSegmentTime;
      if (segmentTimeline != null) {
        // Subtracting presentationTimeOffset makes the timeline start relative to the presentation
        // start. The list index is the segment number minus startNumber.
        unscaledSegmentTime = segmentTimeline.get((int) (segmentNum - startNumber)).start - presentationTimeOffset;
      } else {
        unscaledSegmentTime = (segmentNum - startNumber) * segmentDuration;
      }
      // Converts the timescale-unit value to microseconds through MathUtil.scaleLargeTimestamp,
      // with factors 1000000 and timescale.
      return MathUtil.scaleLargeTimestamp(unscaledSegmentTime, 1000000L, timescale);
    }

    public final long getSegmentDurationUs(long sequenceNumber, long periodDurationUs) {
      if (segmentTimeline != null) {
        long duration = segmentTimeline.get((int) (sequenceNumber - startNumber)).length;
        // Each timeline entry carries its own length, converted here from timescale units to
        // microseconds.
        return (duration * 1000000L) / timescale;
      } else {
        long segmentCount = getSegmentCount(periodDurationUs);
        // With uniform durations and a known count, the last segment ends at the period end and
        // lasts periodDurationUs minus its start. A 10 s period with 4 s segments and a count of 3
        // gives 10 - 8 = 2 s, and every other segment gets the full segmentDuration.
        return segmentCount != -1L && sequenceNumber == startNumber + segmentCount - 1
            ? (periodDurationUs - getSegmentTimeUs(sequenceNumber))
            : ((segmentDuration * 1000000L) / timescale);
      }
    }

    public abstract InitializationUri getSegmentUrl(long segmentNum, Representation representation);

    public boolean isExplicit() {
      return segmentTimeline != null;
    }

  }

  /**
   * A {@link MultiSegmentBase} with an explicit list of segment URIs.
   */
  public static final class SegmentList extends MultiSegmentBase {

    public final List<InitializationUri> segmentUrls;

    public SegmentList(
        InitializationUri initialization,
        long timescale,
        long presentationTimeOffset,
        long startNumber,
        long duration,
        List<RangedUri> segmentTimeline,
        long availabilityOffset,
        List<InitializationUri> segmentUrls,
        long periodDuration,
        long timeShiftOffset) {
      super(
          initialization,
          timescale,
          presentationTimeOffset,
          startNumber,
          duration,
          segmentTimeline,
          availabilityOffset,
          periodDuration,
          timeShiftOffset);
      this.segmentUrls = segmentUrls;
    }

    @Override
    public long getSegmentCount(long periodDurationUs) {
      // The count is the length of the URL list, whatever the period duration or timeline.
      return segmentUrls.size();
    }

    @Override
    public InitializationUri getSegmentUrl(long segmentNum, Representation representation) {
      // Segment startNumber maps to the first URL. A number outside the list makes List.get throw.
      return segmentUrls.get((int) (segmentNum - startNumber));
    }

    @Override
    public boolean isExplicit() {
      // Always explicit because every URL is listed, even when segmentTimeline is null.
      return true;
    }

  }

  /** A {@link MultiSegmentBase} whose segment URIs are built from templates. */
  public static final class SegmentTemplate extends MultiSegmentBase {

    public final UrlTemplate initializationTemplate;
    public final UrlTemplate mediaTemplate;
    public final long segmentCount;

    public SegmentTemplate(
        InitializationUri initialization,
        long timescale,
        long presentationTimeOffset,
        long startNumber,
        long segmentCount,
        long duration,
        List<RangedUri> segmentTimeline,
        long availabilityOffset,
        UrlTemplate initializationTemplate,
        UrlTemplate mediaTemplate,
        long periodDuration,
        long timeShiftOffset) {
      super(
          initialization,
          timescale,
          presentationTimeOffset,
          startNumber,
          duration,
          segmentTimeline,
          availabilityOffset,
          periodDuration,
          timeShiftOffset);
      this.initializationTemplate = initializationTemplate;
      this.mediaTemplate = mediaTemplate;
      this.segmentCount = segmentCount;
    }

    @Override
    public InitializationUri getInitialization(Representation representation) {
      // With a template, the URL is built from representation.format fields with the segment
      // number and time both 0. Otherwise the inherited fixed initialization URI is returned.
      if (initializationTemplate != null) {
        String urlString = initializationTemplate.buildUrl(representation.format.a,
                0, 0,
                representation.format.h);
        return new InitializationUri(0, -1L, urlString);
      } else {
        return super.getInitialization(representation);
      }
    }

    @Override
    public long getSegmentCount(long periodDurationUs) {
      // A timeline gives the count directly and wins over both other sources.
      if (segmentTimeline != null) {
        return segmentTimeline.size();
      } else if (segmentCount != -1L) {
        // The explicit count acts as the number of the last segment, inclusive: startNumber 5 and
        // segmentCount 10 give 6 segments.
        return (segmentCount - startNumber + 1);
      } else if (periodDurationUs != -9223372036854775807L) {
        // The count is the period divided by the segment length, rounded up so a partial last
        // segment counts. For example, 10000000 µs × timescale 1000 over segmentDuration 4000 ×
        // 1000000 is 2.5, which gives 3. BigInteger keeps both products from overflowing long.
        BigInteger periodDuration = BigInteger.valueOf(periodDurationUs);
        BigInteger scale = BigInteger.valueOf(timescale);
        BigInteger productWithScale = periodDuration.multiply(scale);
        BigInteger micros = BigInteger.valueOf(1000000L);
        BigInteger sd = BigInteger.valueOf(segmentDuration);
        BigInteger product = sd.multiply(micros);
        RoundingMode roundingMode = RoundingMode.CEILING;

        BigDecimal ratio = new BigDecimal(productWithScale);
        BigDecimal divisor = new BigDecimal(product);
        return ratio.divide(divisor, 0, roundingMode).toBigIntegerExact().longValue();
      }
      // With no timeline, no explicit count and no known period duration, the count is unknown and
      // reported as -1.
      return -1;
    }

    @Override
    public InitializationUri getSegmentUrl(long segmentNum, Representation representation) {
      // The time put into the URL stays in timescale units and, unlike getSegmentTimeUs, does not
      // subtract presentationTimeOffset.
      long time = segmentTimeline != null
              ? segmentTimeline.get((int) (segmentNum - startNumber)).start
              : (segmentNum - startNumber) * segmentDuration;
      String repId = representation.format.a;
      int bitrate = representation.format.h;
      String uriString = mediaTemplate.buildUrl(repId, segmentNum, time, bitrate);
      return new InitializationUri(0, -1L, uriString);
    }
  }

  /**
   * A start time and a duration, in timescale units.
   */
  public static final class RangedUri {

    /**
     * The start time, in timescale units.
     */
    public final long start;
    /**
     * The duration, in timescale units.
     */
    public final long length;

    /**
     * @param start The start time, in timescale units.
     * @param length The duration, in timescale units.
     */
    public RangedUri(long start, long length) {
      this.start = start;
      this.length = length;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      RangedUri other = (RangedUri) obj;
      return start == other.start && length == other.length;
    }

    @Override
    public int hashCode() {
      // Combines the low 32 bits of start and length, so ranges that are equal under equals always
      // get the same hash.
      return ((int) start * 31) + (int) length;
    }

  }

}
