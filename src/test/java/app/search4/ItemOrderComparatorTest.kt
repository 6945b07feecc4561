/*
 * Checks the order ItemOrderComparator gives a list that mixes quick filters with a filter group.
 */
package app.search4

import androidx.compose.ui.text.font.FontWeight
import filter.DefaultFilterGroupViewData
import filter.FilterViewData
import filter.QuickFilterViewData
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemOrderComparatorTest {
    private fun filter(selected: Boolean) = FilterViewData("bonus", "bonus", "g", "Group", "Bonus", 3, selected)

    private fun quick(id: String, selected: Boolean) =
        QuickFilterViewData(id, listOf(filter(selected)), false, 0, FontWeight.Normal, null, true)

    @Test
    fun quickFiltersWhoseFirstFilterIsOffGoLastInTheirOrder() {
        val off1 = quick("off1", false)
        val on = quick("on", true)
        val group = DefaultFilterGroupViewData("g", "Group", listOf(filter(false)), true)
        val off2 = quick("off2", false)
        // The input off1, on, g, off2 comes out as on, g, off1, off2. The quick filter whose first
        // filter is selected moves up, the group stays ahead of the unselected quick filters, and
        // off1 keeps its place before off2 because sortedWith is stable.
        val sorted = listOf(off1, on, group, off2).sortedWith(ItemOrderComparator())
        assertEquals(listOf("on", "g", "off1", "off2"), sorted.map { it.id })
    }
}
