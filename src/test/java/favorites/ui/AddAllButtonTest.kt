package favorites.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sharedlist.viewdata.ButtonViewData
import sharedlist.viewdata.SharedListState

/** The favourite list's add-all button shows the list's bottom pane: a tap adds the list, and the label comes back after the done check. */
@RunWith(RobolectricTestRunner::class)
class AddAllButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aTapAddsOnceThenTheLabelComesBack() {
        var adds = 0
        val list = SharedListState.Content(RawString("Ontbijt"), emptyList(), emptySet(), ButtonViewData(RawString("Alles in mandje"), true))
        compose.setContent { AnimatedItem(list, enabled = true, onAddAll = { adds++ }) }

        compose.onNodeWithText("Alles in mandje").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Alles in mandje").assertExists()
        assertEquals(1, adds)
    }
}
