/*
 * Invokes the ComposeTextCallback restart lambda inside a Box with an overview tooltip, then taps
 * the tooltip's text and counts the dismissals the lambda reports.
 */
package app.stamps.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.stamps4.TooltipViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The savings tooltip header's restart lambda shows the overview tooltip it holds and reports its dismissal. */
@RunWith(RobolectricTestRunner::class)
class ComposeTextCallbackTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theReplayedHeaderShowsTheOverviewTooltipAndReportsTheTap() {
        var dismissed = 0
        val tooltip = TooltipViewData(TooltipViewData.TooltipKind.CAMPAIGN_OVERVIEW_TOOLTIP)
        compose.setContent {
            Box {
                // The lambda runs with the current composer, as a recomposition would run it.
                ComposeTextCallback(Modifier, false, tooltip, { dismissed++ }, 0).invoke(currentComposer, 0)
            }
        }
        // The expected text is read from the app's resources at run time, so the assertion follows
        // whatever that resource holds.
        val text = ApplicationProvider.getApplicationContext<Context>().getString(2131952548)
        compose.onNodeWithText(text).performClick()
        // The tap on the tooltip's text is reported as a single dismissal.
        assertEquals(1, dismissed)
    }
}
