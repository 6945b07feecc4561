/*
 * Renders QuickFilterRow inside the app theme with two selected filters, one sort option and one
 * quick filter holding a single vegan filter, and records what each callback receives. Clicking
 * the filter button, the sort button and the chip, in that order, must append "filter", "sort" and
 * the vegan FilterViewData itself.
 */
package app.cookbook.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.font.FontWeight
import app.label.text.RawString
import app.theme5.AppThemeFromSettings
import com.eldevex.albertheijn.R
import filter.FilterViewData
import filter.QuickFilterViewData
import filter.SortOptionViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recipe search's filter row: the filter button (with the selected count) and the sort button open their sheets, a quick filter's chip selects its filter. */
@RunWith(RobolectricTestRunner::class)
class QuickFilterRowTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theButtonsOpenTheSheetsAndAChipSelectsItsFilter() {
        val calls = mutableListOf<Any>()
        val vegan = FilterViewData("vegan", "diet", "diet", "Diet", "Vegan", 3, false)
        val quickFilter = QuickFilterViewData("diet", listOf(vegan), false, R.color.colorPurple, FontWeight.Normal, null, true)
        val sort = SortOptionViewData(RawString("Most relevant"), "MOST_RELEVANT", "most_relevant", true)
        compose.setContent {
            AppThemeFromSettings {
                // The count 2 is expected on the filter button as "Filters (2)"; the last callback
                // must receive the clicked FilterViewData, not the quick filter around it.
                QuickFilterRow(true, 2, sort, listOf(quickFilter), { calls += "filter" }, { calls += "sort" }, { calls += it })
            }
        }
        compose.onNodeWithText("Filters (2)").performClick()
        compose.onNodeWithText("Most relevant").performClick()
        compose.onNodeWithText("Vegan").performClick()
        // Lets pending composition work finish after the three clicks before the recorded calls
        // are checked.
        compose.waitForIdle()
        assertEquals(listOf("filter", "sort", vegan), calls)
    }
}
