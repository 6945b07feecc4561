/*
 * Maps a boolean group and a default search filter group through toModelGroup with a
 * name-to-values selection. It then turns the screen groups back into that map through
 * selectedFilters and mapNameToValues. The boolean group must become a QuickFilterViewData with a
 * dark red colour and a bold label.
 */
package app.filter2

import androidx.compose.ui.text.font.FontWeight
import app.search2.FilterGroup as SearchFilterGroup
import app.search2.SearchFilter
import com.eldevex.albertheijn.R
import filter.QuickFilterViewData
import org.junit.Assert.assertEquals
import org.junit.Test

/** A search answer's groups become screen groups with the kept selection, and hand it back by type. */
class FilterUtilsTest {

    @Test
    fun selectionSurvivesTheRoundTrip() {
        val selected = mapOf("brand" to listOf("ah"))
        val groups = listOf(
            SearchFilterGroup.BooleanFilterGroup("bonus", "Bonus", listOf(SearchFilter("bonus", "bonus", "Bonus", 4)), false),
            SearchFilterGroup.DefaultFilterGroup("merk", "Merk",
                listOf(SearchFilter("brand", "ah", "AH", 2), SearchFilter("brand", "lu", "LU", 1)), true),
        ).map { it.toModelGroup(selected) }

        val bonus = groups[0] as QuickFilterViewData
        assertEquals(R.color.colorSinglePageDarkRed, bonus.labelColorRes)
        assertEquals(FontWeight.Bold, bonus.labelFontWeight)
        // Only the brand value ah was selected, so the round trip must give back exactly that map.
        assertEquals(selected, groups.selectedFilters().mapNameToValues())
    }
}
