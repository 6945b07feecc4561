/*
 * Draws ScreenComponents.ScreenContent inside the app theme, in the overflow-menu state for one
 * gift card. It checks that the card number, a details row and a delete row show, and that
 * clicking delete hands MENU_ITEM_DELETE to the menu callback.
 */
package giftcard.npl

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.actions.NplCardMenuItem
import app.compose.screens2.ScreenComponents
import app.compose.screens2.ViewState
import app.theme5.AppThemeFromSettings
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewdata.NplCardDialogState

/**
 * The gift card screen (NplCardFragment's content): the card's barcode under its number, and the open menu's rows,
 * whose delete asks the view model to confirm the delete.
 */
@RunWith(RobolectricTestRunner::class)
class NplCardScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theMenuOffersDetailsAndDelete() {
        val card = NplCardDialogState("gc-1", "6064360000000001", "6064360000000001", false, "")
        val picked = mutableListOf<NplCardMenuItem.Type>()

        compose.setContent {
            AppThemeFromSettings(ScreenSize.Small) {
                ScreenComponents.ScreenContent(ViewState.ShowOverflowMenuActions(card), onOverflowMenuItemAction = { picked += it })
            }
        }

        // onNodeWithText fails if several nodes carry the same text, so the number must be drawn
        // in exactly one node.
        compose.onNodeWithText("6064360000000001").assertExists()
        compose.onNodeWithText("More details").assertExists()
        compose.onNodeWithText("Delete this card").performClick()
        // picked records each menu type the callback receives, so a second callback or another
        // type would fail here.
        assertEquals(listOf(NplCardMenuItem.Type.MENU_ITEM_DELETE), picked)
    }
}
