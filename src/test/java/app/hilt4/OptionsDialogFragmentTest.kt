/*
 * Shows OptionsDialogFragment over an OnboardingHostActivity, confirms the Second position through
 * the dialog's own ShoppingPositionViewModel, and checks both the activity that was started and
 * that the dialog has gone.
 */
package app.hilt4

import androidx.lifecycle.ViewModelProvider
import app.optionsdialog.OptionPosition
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The shopping intent modal: confirming online closes it and opens the check-in. */
@RunWith(RobolectricTestRunner::class)
class OptionsDialogFragmentTest {
    @Test
    fun confirmingOnlineClosesTheDialogAndOpensTheCheckIn() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val dialog = OptionsDialogFragment()
        dialog.show(activity.supportFragmentManager, "options")
        // Runs the pending show transaction so the dialog is attached before its view model is
        // looked up.
        ShadowLooper.idleMainLooper()
        // The provider uses the dialog's own ViewModelStore, so this is the same instance the
        // dialog works with.
        val viewModel = ViewModelProvider(dialog)[ShoppingPositionViewModel::class.java]

        viewModel.onPositionConfirmed(OptionPosition.Second)
        ShadowLooper.idleMainLooper()

        // Only the intents' components are compared; extras are not checked.
        assertEquals(dialog.factory.createShareIntent().component, shadowOf(activity).nextStartedActivity.component)
        // The tag lookup returns null only once the dismissal has run on the looper.
        assertNull(activity.supportFragmentManager.findFragmentByTag("options"))
    }
}
