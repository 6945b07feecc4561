/*
 * Renders ConnectionScreen in two states with three handlers that append their names to a list.
 * The test then checks which single handler a click reaches. NotEligible shows its texts and its
 * button calls done, while a no-connection error shows the retry label and calls retry.
 */
package app.propositions

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import evteTro.presenter.ProgressIndicatorState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun notEligibleShowsItsTextsAndItsButtonIsDone() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            // The first test fixes the screen size to Small through the theme local, while the
            // second keeps the default.
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small) {
                // The three RawStrings are, in order, the title, the body and the button label.
                ConnectionScreen(
                    ConnectionState.NotEligible(RawString("Not yet"), RawString("Come back later"), RawString("OK")),
                    onCloseButtonClick = { clicks += "close" },
                    onDoneButtonClick = { clicks += "done" },
                    onErrorRetryClick = { clicks += "retry" },
                )
            }
        }
        // The body text must be on screen.
        compose.onNodeWithText("Come back later").assertExists()
        compose.onNodeWithText("OK").performClick()
        // Only the done handler fires; close and retry add nothing to the list.
        assertEquals(listOf("done"), clicks)
    }

    @Test
    fun aConnectionErrorOffersRetry() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            ConnectionScreen(
                ConnectionState.Connection(ProgressIndicatorState.ERROR_NO_CONNECTION),
                onCloseButtonClick = { clicks += "close" },
                onDoneButtonClick = { clicks += "done" },
                onErrorRetryClick = { clicks += "retry" },
            )
        }
        // The label is read from the app's string resources, so the test follows whatever text the
        // resource holds.
        compose.onNodeWithText(RuntimeEnvironment.getApplication().getString(R.string.action_retry)).performClick()
        assertEquals(listOf("retry"), clicks)
    }
}
