/*
 * Tests a weighted median over a window capped by total weight. Each sample carries a weight, and
 * the oldest weight is trimmed once the cap is exceeded. The median is the value at which the
 * cumulative weight, taken in value order, reaches half the total.
 */
package app.net.transfer

import org.junit.Assert.assertEquals
import org.junit.Test

class SlidingWindowMedianTest {
    @Test
    fun medianIsTheValueWhereHalfTheWeightIsReached() {
        val median = SlidingWindowMedian(100)
        // Sorted, the samples are 3 (weight 1), 5 (1) and 9 (2), for a total of 4. The running
        // weight reaches 2, which is half, at 5.
        median.addSample(9f, 2)
        median.addSample(3f, 1)
        median.addSample(5f, 1)

        assertEquals(5f, median.getMedian())
    }

    @Test
    fun oldestSamplesAreTrimmedWhenTheWindowOverflows() {
        val median = SlidingWindowMedian(3)
        median.addSample(1f, 1)
        median.addSample(2f, 1)
        median.addSample(3f, 1)
        assertEquals(2f, median.getMedian())

        // Weight 2 pushes the two oldest samples out, so 3 and 10 remain.
        median.addSample(10f, 2)

        // After trimming, 3 (weight 1) and 10 (weight 2) total 3. Half is 1.5, which the running
        // weight passes only at 10.
        assertEquals(10f, median.getMedian())
        assertEquals(3, median.totalWeight)
    }

    @Test
    fun partlyTrimmedSampleKeepsTheRestOfItsWeight() {
        val median = SlidingWindowMedian(4)
        median.addSample(1f, 3)
        median.addSample(7f, 2)

        // One unit of the oldest sample's weight is cut: 1 (weight 2) and 7 (weight 2).
        assertEquals(1f, median.getMedian())
        assertEquals(4, median.totalWeight)
    }

    @Test
    fun emptyWindowHasNoMedian() {
        // An empty window yields NaN. assertEquals compares boxed Floats, and Float.equals treats
        // NaN as equal to NaN.
        assertEquals(Float.NaN, SlidingWindowMedian(10).getMedian())
    }
}
