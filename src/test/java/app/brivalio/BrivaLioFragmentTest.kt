/*
 * Shows BrivaLioFragment with show on an OnboardingHostActivity built by Robolectric, then checks
 * its Compose content and how it closes. The main looper is idled after each step, because
 * showing, clicking and posted actions only take effect once queued work runs. The second test
 * stops the activity before posting PageAction.Close to the view model, then starts it again and
 * expects the close to take effect then.
 */
package app.brivalio

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.preferences2.AppPreferences
import app.ui.payment.PageAction
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The business-payment info sheet: it shows its bundled texts; closing it records the dismissal and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class BrivaLioFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSheetShowsItsTextsAndClosingRecordsTheDismissal() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        BrivaLioFragment().show(activity.supportFragmentManager, "b2b")
        // Runs the pending fragment transaction so the sheet and its content exist before the
        // lookups.
        ShadowLooper.idleMainLooper()

        compose.onNodeWithText("Briva lio view model title text").assertExists()
        compose.onNodeWithText("Briva lio view model info text").assertExists()
        // NavigationBack is the test tag of the sheet's close control.
        compose.onNodeWithTag("NavigationBack").performClick()
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()

        assertTrue(AppPreferences(activity.application).appPreferences().getBoolean("b2b_payments_dismissed", false))
        // No fragment under the tag b2b means the sheet was removed.
        assertNull(activity.supportFragmentManager.findFragmentByTag("b2b"))
    }

    @Test
    fun aCloseSentWhileTheSheetIsStoppedClosesItOnceItStartsAgain() {
        val controller = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup()
        val activity = controller.get()
        val sheet = BrivaLioFragment()
        sheet.show(activity.supportFragmentManager, "b2b")
        ShadowLooper.idleMainLooper()

        // The action below arrives while the activity is stopped.
        controller.pause().stop()
        sheet.viewModel.mutableActions.post(PageAction.Close)
        ShadowLooper.idleMainLooper()
        controller.start().resume()
        ShadowLooper.idleMainLooper()

        // The sheet has gone only after the restart, once the posted close has been handled.
        assertNull(activity.supportFragmentManager.findFragmentByTag("b2b"))
    }
}
