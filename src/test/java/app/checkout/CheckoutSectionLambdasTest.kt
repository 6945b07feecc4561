/*
 * Composes checkout sections by invoking their lambdas with currentComposer and 0 inside
 * setContent, then checks what they draw. The submit section must show its label and count a click
 * once the clock has moved past the button's 300 ms guard. The price section must show the title,
 * full price and reduced price. The footer and terms row, composed together, must show the
 * disclaimer and the terms text.
 */
package app.checkout

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.checkout.overview2.SubmitViewData
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.RobolectricTestRunner

/** The checkout sections replayed by their restart lambdas. */
@RunWith(RobolectricTestRunner::class)
class CheckoutSectionLambdasTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun submitButtonReplaysItsLabelAndTakesTheClick() {
        var submitted = 0
        compose.setContent {
            // invoke(currentComposer, 0) runs the section's content inside this composition.
            ToggleContentLambda({ submitted++ }, RawString("Nu betalen"), true, 0, 0).invoke(currentComposer, 0)
        }
        // The button ignores clicks within 300 ms of the last (0 at first); the host clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The click lands after the clock has been advanced, so the guard lets it through and the
        // counter reaches exactly 1.
        compose.onNodeWithText("Nu betalen").performClick()
        assertEquals(1, submitted)
    }

    @Test
    fun priceSectionShowsTheFullAndTheReducedPrice() {
        compose.setContent {
            // The title, full price and reduced price are given; the remaining slots are null, so
            // only these three texts are asserted.
            SevenFieldContentLambda(RawString("Totaal"), RawString("12,50"), null, RawString("10,00"), null, null, false, 0)
                .invoke(currentComposer, 0)
        }
        compose.onNodeWithText("Totaal").assertExists()
        compose.onNodeWithText("12,50").assertExists()
        compose.onNodeWithText("10,00").assertExists()
    }

    @Test
    fun termsFooterShowsTheDisclaimerAndTheActionRowItsText() {
        compose.setContent {
            // The footer takes its disclaimer from SubmitViewData, and its four action callbacks
            // are no-ops.
            FourActionContentLambda(Modifier, SubmitViewData(paymentDisclaimerText = RawString("Betaal bij levering")), {}, {}, {}, {}, 0)
                .invoke(currentComposer, 0)
            DualFieldContentLambda(RawString("Lees de voorwaarden"), null, false, {}, {}, {}, 0).invoke(currentComposer, 0)
        }
        compose.onNodeWithText("Betaal bij levering").assertExists()
        // A substring match is used because the node holding the terms text may contain more text
        // around it.
        compose.onNodeWithText("Lees de voorwaarden", substring = true).assertExists()
    }
}
