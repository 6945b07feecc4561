/*
 * Shows the external-URL warning in an OnboardingHostActivity and fires its positive button
 * through onDialogButtonClicked. It then waits until the confirmation dialog appears in Compose
 * and closes it. The compose rule is empty because the dialogs come from the activity's fragment
 * manager, not from setContent.
 */
package app.ui.confirm

import android.content.DialogInterface
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose2.ExternalUrlWarningDialog
import app.dialog3.AlertDialogFragment
import com.eldevex.albertheijn.R
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** With no browser to open a confirmed external link, the no-browser dialog shows, and its button closes it. */
@RunWith(RobolectricTestRunner::class)
class ConfirmDialogFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun confirmingAnExternalLinkWithoutABrowserShowsTheNoBrowserDialog() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        // checkActivities(true) makes Robolectric reject a started intent that no activity
        // resolves, as happens when no browser is installed.
        shadowOf(activity.application).checkActivities(true)
        ExternalUrlWarningDialog.showExternalUrlWarning(activity, activity.supportFragmentManager, "https://example.com/page")
        val warning = activity.supportFragmentManager.findFragmentByTag("dialog_external_url_warning") as AlertDialogFragment
        // The positive button's arguments are read from the fragment's bundle under this key and
        // passed to the click handler, just as a real button press would pass them.
        val buttonArguments = warning.requireArguments().getBundle("AlertDialogFragment.positiveButtonArguments")
        // The handler must report the positive button as handled by returning true.
        assertTrue(ExternalUrlWarningDialog.onDialogButtonClicked(warning, DialogInterface.BUTTON_POSITIVE, buttonArguments))

        // Polls for up to ten seconds, idling the main looper on each pass so that posted fragment
        // work runs, until a node with the dialog title exists.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(hasText(activity.getString(R.string.confirmation_dialog_title))).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(activity.getString(R.string.confirmation_dialog_ok)).performClick()
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()
        // After the OK tap and a final idle, no fragment with the no-browser tag may remain.
        assertNull(activity.supportFragmentManager.findFragmentByTag("no-web-browser-dialog"))
    }
}
