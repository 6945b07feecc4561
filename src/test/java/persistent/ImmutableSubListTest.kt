/*
 * Checks sublist views over an immutable list of 0 to 9. A view reads its source at an offset, a
 * view of a view adds up the offsets, and indexes and ranges are checked against the view's own
 * size.
 */
package persistent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ImmutableSubListTest {
    private class Source(private val items: List<Int>) : AbstractList<Int>(), ImmutableList<Int> {
        override val size: Int get() = items.size
        override fun get(index: Int): Int = items[index]
    }

    private val source = Source((0..9).toList())

    @Test
    fun nestedViewsReadTheSourceAtShiftedOffsets() {
        val view = ImmutableList.ImmutableSubList(source, 2, 8)
        assertEquals(listOf(2, 3, 4, 5, 6, 7), view.toList())
        // The offsets add up: index 1 of this view is source index 2 + 1 = 3, so the range 1 to 3
        // gives 3 and 4.
        assertEquals(listOf(3, 4), view.subList(1, 3).toList())
    }

    @Test
    fun indexesAreCheckedAgainstTheViewNotTheSource() {
        val view = ImmutableList.ImmutableSubList(source, 2, 5)
        assertThrows(IndexOutOfBoundsException::class.java) { view[3] }
        assertThrows(IndexOutOfBoundsException::class.java) { view.subList(0, 4) }
        assertThrows(IllegalArgumentException::class.java) { view.subList(2, 1) }
        assertThrows(IndexOutOfBoundsException::class.java) { ImmutableList.ImmutableSubList(source, 5, 11) }
    }
}
