/*
 * Renders a NutritionTable with one header row and one entry. It checks that a header value and
 * both cells of the entry exist as text.
 */
package app.ui.message

import android.content.res.Resources
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.UiText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.NutritionTableEntryViewData
import productdetail.viewdata.NutritionTableViewDataExpandable

@RunWith(RobolectricTestRunner::class)
class NutritionTableTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A UiText whose resolve ignores the Resources and returns the given string, so the table
     * needs no string resources.
     */
    private fun text(value: String) = object : UiText() {
        override fun resolve(resources: Resources) = value
    }

    @Test
    fun theTableShowsTheHeaderAndEachRowsValues() {
        // The table is expanded, with one entry that is not a sub-row and no foot notes. What a
        // collapsed table hides is not checked.
        val table = NutritionTableViewDataExpandable(
            headerValues = listOf(text("Nutrient"), text("Per 100 g")),
            entries = listOf(NutritionTableEntryViewData(listOf("Energy", "1500 kJ"), isSub = false)),
            footNotes = emptyList(),
            isExpanded = true,
        )
        compose.setContent { NutritionTable(table) }
        compose.onNodeWithText("Per 100 g").assertExists()
        compose.onNodeWithText("Energy").assertExists()
        compose.onNodeWithText("1500 kJ").assertExists()
    }
}
