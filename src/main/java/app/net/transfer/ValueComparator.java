package app.net.transfer;

import java.util.Comparator;

/**
 * Orders the samples of a {@link SlidingWindowMedian} by value, ascending, as its median reads them.
 */
public final class ValueComparator implements Comparator<SlidingWindowMedian.Sample> {
   @Override
   public int compare(SlidingWindowMedian.Sample a, SlidingWindowMedian.Sample b) {
      return Float.compare(a.value, b.value);
   }
}
