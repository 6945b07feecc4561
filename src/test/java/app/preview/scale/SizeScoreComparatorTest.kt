package app.preview.scale

import com.journeyapps.barcodescanner.Size
import org.junit.Assert.assertEquals
import org.junit.Test

/** Preview sizes sort best first: fit prefers the wanted aspect, crop prefers covering without upscaling. */
class SizeScoreComparatorTest {
    private val sizes = listOf(Size(640, 480), Size(1920, 1080), Size(960, 540))

    @Test
    fun fitPutsTheSizeClosestInShapeAndSizeFirst() {
        val order = sizes.sortedWith(SizeScoreComparator(FitSizer(), Size(1280, 720)))
        assertEquals(listOf(Size(960, 540), Size(1920, 1080), Size(640, 480)), order)
    }

    @Test
    fun cropScoresAnEmptyPreviewZeroAndAnExactOneOne() {
        assertEquals(0f, CropSizer().score(Size(0, 480), Size(640, 480)), 0f)
        assertEquals(1f, CropSizer().score(Size(640, 480), Size(640, 480)), 1e-6f)
    }
}
