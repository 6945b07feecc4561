/*
 * Draws one entry-point card through ListItemRows.drawModifiedSecondaryItem, finds it by its title
 * used as a content description, and checks that a single tap reaches the click lambda exactly
 * once.
 */
package app.quatetec.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.entrypoint.MyAhCardEntryPointViewData
import app.label.text.RawString
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A card of the home's entry-point shelf shows its title and hands a tap to its click. */
@RunWith(RobolectricTestRunner::class)
class ListItemRowsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tapOnACardReachesItsClick() {
        var clicks = 0
        // The title "Premium" is the second argument, and the card is found by that text as its
        // content description.
        val card = MyAhCardEntryPointViewData(
            emptyList(), RawString("Premium"), null, ImageSource.Urls(emptyList(), false),
            "appie://premium", true, RawString("New"), emptyList(), Color.Black,
        )
        compose.setContent {
            // The trailing lambda is the card's click and counts the taps it receives.
            ListItemRows.drawModifiedSecondaryItem(Modifier, card) { clicks++ }
        }
        compose.onNodeWithContentDescription("Premium").performClick()
        // Lets the composition settle after the click before the count is read.
        compose.waitForIdle()
        assertEquals(1, clicks)
    }
}
