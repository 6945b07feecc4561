package app.mappers

import app.model.Bubble
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

/** Story collections are ordered by the stored id order; ids the order does not list go last, in their own order. */
class IndexComparatorTest {

    private fun bubble(id: Int) = Bubble(
        id, Bubble.Type.RECIPE, Bubble.Theme.DEFAULT, "story $id", null,
        LocalDate.of(2024, 1, 1), LocalDate.of(2024, 1, 31), emptyList(),
    )

    @Test
    fun listedIdsFollowTheOrderAndUnlistedOnesComeLastInInputOrder() {
        val sorted = listOf(9, 3, 7, 1, 5).map(::bubble).sortedWith(IndexComparator<Bubble>(listOf(1, 3, 5)))

        assertEquals(listOf(1, 3, 5, 9, 7), sorted.map { it.id })
    }
}
