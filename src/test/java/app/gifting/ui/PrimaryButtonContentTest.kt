/*
 * Checks that primaryButtonContent returns a composable that is invoked here. One button is built
 * from a form that is not loading, and one from its withLoading copy, side by side in a Row. The
 * labels and the indeterminate progress node then show which content each produced.
 */
package app.gifting.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.gifting.GiftingState.GiftingForm
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gifting form's button shows a progress indicator in place of its label while the form loads. */
@RunWith(RobolectricTestRunner::class)
class PrimaryButtonContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aLoadingFormShowsTheIndicatorInsteadOfTheLabel() {
        val form = GiftingForm(1L, "Campaign", 10, 10, emptyList(), loading = false)
        compose.setContent {
            Row {
                primaryButtonContent(form, "Share")()
                // The loading copy's Sharing label must not appear, and the indeterminate
                // indicator takes its place.
                primaryButtonContent(form.withLoading(), "Sharing")()
            }
        }
        compose.onNodeWithText("Share").assertExists()
        compose.onNodeWithText("Sharing").assertDoesNotExist()
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }
}
