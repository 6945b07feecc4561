package app.lazylayout

import org.junit.Assert.assertEquals
import org.junit.Test

/** The visible range covers the index's block plus the extra items on each side, clamped at zero. */
class VisibleItemRangeTest {

    @Test
    fun rangeFollowsTheBlockOfTheIndex() {
        val range = VisibleItemRange(23, 10, 2)
        assertEquals(18 until 32, range.value)

        range.setCurrentIndex(5)
        assertEquals(0 until 12, range.value)
    }
}
