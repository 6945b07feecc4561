/*
 * Keeps a window of weighted samples whose weights sum to at most maxWeight and answers their
 * weighted median. addSample appends in insertion order and trims weight from the oldest end;
 * getMedian sorts by value and walks the cumulative weight. Each method re-sorts the shared list
 * only when sortOrder shows that the other order is current. Up to five dropped Sample objects are
 * kept in pool for reuse.
 */
package app.net.transfer;

import app.orders.zalvelia.TextUtils2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Weighted median over the most recent samples, whose total weight is capped at {@code maxWeight}.
 */
@Deprecated
public final class SlidingWindowMedian {
   public final ArrayList<Sample> samples;
   public final SlidingWindowMedian.Sample[] pool;
   public int poolSize;
   // -1: unsorted, 0: sorted by value, 1: sorted by insertion index
   public int sortOrder;
   public int totalWeight;
   public int nextIndex;
   public final int maxWeight;
   public static final ValueComparator valueOrder = new ValueComparator();
   public static final IndexComparator indexOrder = new IndexComparator();

   public void addSample(float value, int weight) {
      // Sorting by index puts the oldest sample at position 0, which the trim loop relies on.
      if (this.sortOrder != 1) {
         Collections.sort(this.samples, indexOrder);
         this.sortOrder = 1;
      }

      SlidingWindowMedian.Sample sample;
      if (this.poolSize > 0) {
         --this.poolSize;
         sample = this.pool[this.poolSize];
      } else {
         sample = new SlidingWindowMedian.Sample();
      }

      sample.index = this.nextIndex++;
      sample.weight = weight;
      sample.value = value;
      this.samples.add(sample);
      this.totalWeight += weight;

      // Trim the oldest samples until the total weight fits again.
      while(this.totalWeight > this.maxWeight) {
         int excess = this.totalWeight - this.maxWeight;
         sample = this.samples.get(0);
         // Example: with maxWeight 10 and a total of 13 after adding, an oldest sample of weight 2
         // is removed (total 11), then the next one, of weight 4, shrinks to 3 (total 10).
         if (sample.weight <= excess) {
            this.totalWeight -= sample.weight;
            this.samples.remove(0);
            if (this.poolSize < 5) {
               this.pool[this.poolSize] = sample;
               this.poolSize++;
            }
         } else {
            sample.weight -= excess;
            this.totalWeight -= excess;
         }
      }

   }

   public float getMedian() {
      if (this.sortOrder != 0) {
         Collections.sort(this.samples, valueOrder);
         this.sortOrder = 0;
      }

      // Example: values 1, 3, 5 with weights 1, 2, 3 give a total of 6 and a half of 3; the
      // cumulative weights run 1, then 3, so 3 is returned.
      float halfWeight = 0.5F * this.totalWeight;
      int cumulativeWeight = 0;

      for(int i = 0; i < this.samples.size(); ++i) {
         SlidingWindowMedian.Sample sample = this.samples.get(i);
         cumulativeWeight += sample.weight;
         if (cumulativeWeight >= halfWeight) {
            return sample.value;
         }
      }

      // NaN when there are no samples; otherwise the largest value.
      return this.samples.isEmpty() ? Float.NaN : ((SlidingWindowMedian.Sample) TextUtils2.getFromEnd(1, this.samples)).value;
   }

   public SlidingWindowMedian(int maxWeight) {
      this.maxWeight = maxWeight;
      this.pool = new SlidingWindowMedian.Sample[5];
      this.samples = new ArrayList<>();
      this.sortOrder = -1;
   }

   public static final class Sample {
      public int index;
      public int weight;
      public float value;
   }
}
