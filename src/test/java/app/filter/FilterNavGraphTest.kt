/*
 * Hosts FilterNavGraph inside a real NavHost that starts at the filter main screen, and drives it
 * by tapping text. A quick filter row reports its first filter straight to the selection callback.
 * A default group row reports the group and opens a page listing that group's filters, whose taps
 * also reach the selection callback. Both callbacks append to lists, so the count and order of
 * calls are checked along with the values.
 */
package app.filter

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.eldevex.albertheijn.R
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.FilterMainScreenDestination
import filter.FilterViewData
import filter.QuickFilterViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterNavGraphTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Uses the group id as the group name too and keeps the other fields fixed; only raw value,
     * group id and label matter to the assertions.
     */
    private fun filter(rawValue: String, groupId: String, label: String) =
        FilterViewData(rawValue, "filter", groupId, groupId, label, 3, false)

    private val quick = QuickFilterViewData("bonus", listOf(filter("bonus", "bonus", "Bonus")), false, R.color.colorPurple, FontWeight.Normal, null, true)
    private val brand = DefaultFilterGroupViewData("brand", "Merk", listOf(filter("b1", "brand", "Merk A"), filter("b2", "brand", "Merk B")), true)

    @Test
    fun quickFilterSelectsItsFilterAndAGroupOpensItsPage() {
        val selected = mutableListOf<FilterViewData>()
        val groups = mutableListOf<FilterGroup>()
        compose.setContent {
            val navController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = FilterMainScreenDestination.route,
                builder = FilterNavGraph(navController, listOf(quick, brand), { groups += it }, { selected += it }),
            )
        }
        compose.onNodeWithText("Bonus").performClick()
        // Tapping the quick filter's label selects its firstFilter directly, without opening a
        // page.
        assertEquals(listOf(quick.firstFilter), selected)

        compose.onNodeWithText("Merk").performClick()
        // The group tap navigates, and waiting for idle lets the new destination compose before
        // its rows are searched.
        compose.waitForIdle()
        assertEquals(listOf<FilterGroup>(brand), groups)
        compose.onNodeWithText("Merk B").assertIsDisplayed().performClick()
        assertEquals(brand.filters[1], selected.last())
    }
}
