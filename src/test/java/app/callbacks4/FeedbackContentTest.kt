/*
 * Renders FeedbackContent for a banner not yet answered, at a small screen size with default
 * shapes. It taps the positive button and compares the click events the banner reports.
 */
package app.callbacks4

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.home2.FeedbackEvent
import app.promotion2.DialogAnswer
import app.promotion2.FeedbackAction
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home feedback banner's "yes" answer goes to the view model's feedback handler as a button click. */
@RunWith(RobolectricTestRunner::class)
class FeedbackContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun positiveAnswerIsAButtonClickWithYes() {
        val events = mutableListOf<FeedbackEvent>()
        compose.setContent {
            // Both theme locals are provided, so the banner composes with a fixed screen size and
            // a default Shapes instance.
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small, ThemeLocals.shapes provides Shapes()) {
                FeedbackContent(FeedbackBannerViewData(FeedbackAction.NOT_RESPONDED)) { events += it }
            }
        }
        compose.onNodeWithText("Feedback positive").performClick()
        compose.waitForIdle()
        // filterIsInstance keeps only click events, so any other FeedbackEvent the banner reports
        // does not affect the comparison. The click carries the title, question and button text,
        // with YES and isButtonClick true.
        assertEquals(
            listOf(FeedbackEvent.OnFeedbackEventClicked("Feedback title", "Feedback question", "Feedback positive", feedbackAction = DialogAnswer.YES, isButtonClick = true)),
            events.filterIsInstance<FeedbackEvent.OnFeedbackEventClicked>(),
        )
    }
}
