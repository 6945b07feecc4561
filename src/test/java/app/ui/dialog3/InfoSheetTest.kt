/*
 * Renders the info sheet with plain raw strings and checks that both texts appear. The back
 * control, found by its test tag, and the text button each call their own callback, in the order
 * they are tapped.
 */
package app.ui.dialog3

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.ui.payment.BrivaLioViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoSheetTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun sheetShowsItsTextsAndBackAndButtonCallTheirOwnCallbacks() {
        val events = mutableListOf<String>()
        compose.setContent {
            // The third argument is the close callback and the fourth the button callback; they
            // record different events so a swap shows up in the list.
            InfoSheetContent(Modifier, BrivaLioViewData(RawString("Titel"), RawString("Uitleg")), { events += "close" }, { events += "button" })
        }
        compose.onNodeWithText("Titel").assertExists()
        compose.onNodeWithText("Uitleg").assertExists()
        compose.onNodeWithTag("NavigationBack").performClick()
        // The button labelled "Close" calls the button callback, not the close callback; the
        // assertion below expects "button" for it.
        compose.onNodeWithText("Close").performClick()
        // The exact list also proves that neither tap fires the other callback or fires twice.
        assertEquals(listOf("close", "button"), events)
    }
}
