/*
 * Starts the onboarding activity from the intent its own createIntent builds, then checks two
 * things. First, the tagged onboarding fragment has a view once setup and a looper pass finish.
 * Second, a cancelled result from the registration screen finishes the activity rather than
 * opening registration again. The shared start helper fixes the order: build the intent, run the
 * activity to resumed, then drain the main looper.
 */
package nl.ah.appie.quatevel.onboarding

import android.app.Activity
import android.os.Looper
import java.time.LocalDate
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The personal offers onboarding, started as NavigationStackHandler starts it. */
@RunWith(RobolectricTestRunner::class)
class LegacyQuateVelOnboardingActivityTest {

    private fun start(): LegacyQuateVelOnboardingActivity {
        val intent = LegacyQuateVelOnboardingActivity.createIntent(RuntimeEnvironment.getApplication(), LocalDate.of(2024, 3, 4), true)
        val activity = Robolectric.buildActivity(LegacyQuateVelOnboardingActivity::class.java, intent).setup().get()
        // Fragment transactions and posted work complete only when the looper idles, so the tagged
        // fragment is looked up after this.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theOnboardingShowsItsPages() {
        assertNotNull(start().supportFragmentManager.findFragmentByTag("fragment_onboarding_tag")?.view)
    }

    @Test
    fun aCancelledRegistrationGoesBackInsteadOfOpeningItAgain() {
        val activity = start()
        // Moves the screen to the login step directly through the view model's event instead of
        // paging through the earlier steps; the idle lets the observer apply it.
        activity.viewModel.screenState.postEvent(QuateVelOnboardingViewModel.Event(QuateVelOnboardingViewModel.Step.LOGIN))
        shadowOf(Looper.getMainLooper()).idle()
        // the login step's primary button opens the registration
        activity.navigatePrevious()
        // The intent navigatePrevious started; it is handed back below as the request being
        // answered.
        val registration = shadowOf(activity).nextStartedActivity

        // Delivers RESULT_CANCELED with no data, as if the user backed out of registration.
        shadowOf(activity).receiveResult(registration, Activity.RESULT_CANCELED, null)

        // Nothing new is started after the cancelled result, and the activity finishes instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
