package app.net.transfer;

import java.util.Comparator;

/**
 * Orders the samples of a {@link SlidingWindowMedian} by insertion index, oldest first, as its trimming
 * reads them.
 */
public final class IndexComparator implements Comparator<SlidingWindowMedian.Sample> {
   @Override
   public int compare(SlidingWindowMedian.Sample a, SlidingWindowMedian.Sample b) {
      return Integer.compare(a.index, b.index);
   }
}
