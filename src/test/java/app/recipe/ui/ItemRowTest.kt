/*
 * Renders one ItemRow from week menu preference view data. It checks that the second text is shown
 * and that the third text names the clickable node, and that one click on that node calls onClick
 * once.
 */
package app.recipe.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.picker.model.WeekMenuPreferencesEntryViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemRowTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theCallToActionIsOneButtonNamedByItsText() {
        var clicks = 0
        val item = WeekMenuPreferencesEntryViewData(RawString("Week menu"), RawString("Plan your week"), RawString("Set preferences"))
        compose.setContent { ItemRow(Modifier, onClick = { clicks++ }, item = item) }
        compose.onNodeWithText("Plan your week").assertExists()
        // onNodeWithContentDescription must match exactly one node, so a second node with the same
        // description would fail here.
        compose.onNodeWithContentDescription("Set preferences").performClick()
        assertEquals(1, clicks)
    }
}
