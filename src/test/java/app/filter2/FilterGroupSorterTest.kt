/*
 * Checks the sortFilters list extension on two groups. In the named group, selected filters move
 * ahead of the rest and each part keeps its order. A group with another id comes back as the same
 * instance.
 */
package app.filter2

import filter.DefaultFilterGroupViewData
import filter.FilterViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** sortFilters: the selected filters of the named group come first; other groups stay as they are. */
class FilterGroupSorterTest {

    private fun filter(value: String, selected: Boolean) = FilterViewData(value, "brand", "g", "Merk", value, 1, selected)

    @Test
    fun selectedFiltersOfTheNamedGroupComeFirst() {
        val brands = DefaultFilterGroupViewData("g", "Merk", listOf(filter("a", false), filter("b", true), filter("c", false), filter("d", true)), true)
        val other = DefaultFilterGroupViewData("h", "Soort", listOf(filter("x", false), filter("y", true)), false)

        val sorted = listOf(brands, other).sortFilters("g")

        // b and d are selected, so they lead in their original order, followed by a and c.
        assertEquals(listOf("b", "d", "a", "c"), sorted[0].filters.map { it.rawValue })
        assertSame(other, sorted[1])
    }
}
