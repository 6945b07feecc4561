/*
 * Shows SeldeNexDialog for a STAMPS card on a Robolectric host, waits for its Compose button to
 * appear, clicks it and reads the web flow type from the intent the click started.
 */
package seldenex

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import app.web.WebPage
import com.eldevex.albertheijn.R
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The loyalty card required dialog names the card the feature needs; its button opens the loyalty web flow. */
@RunWith(RobolectricTestRunner::class)
class SeldeNexDialogTest {
    /**
     * An empty compose rule sets no content itself; it only gives access to the Compose tree the
     * dialog builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theButtonOpensTheLoyaltyWebFlow() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val dialog = SeldeNexDialog().apply { arguments = bundleOf("bonus_card_required" to "STAMPS") }
        // showNow commits synchronously, so the dialog is attached before the wait starts.
        dialog.showNow(activity.supportFragmentManager, "seldenex")
        val button = activity.getString(R.string.screen_bonus_card_required_button)

        // Each poll idles the main looper so pending work can run and compose; the wait fails
        // after 10 seconds.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(hasText(button)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(button).performClick()
        compose.waitForIdle()

        // nextStartedActivity takes the next intent the activity started; its webFlowType must
        // equal ENABLE_LOYALTY's id.
        assertEquals(WebPage.ENABLE_LOYALTY.id, shadowOf(activity).nextStartedActivity.getStringExtra("webFlowType"))
        // Dismissed so the dialog doesn't outlive the test.
        dialog.dismissNow()
    }
}
