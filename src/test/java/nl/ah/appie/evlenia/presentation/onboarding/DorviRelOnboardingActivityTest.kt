/*
 * Drives DorviRelOnboardingActivity under Robolectric, started from the intent its own
 * createIntent builds. Each test then steers it through its view model, with clicks and navigation
 * events posted by the test, each followed by idling the main looper so the posted work runs.
 * Assertions read the result code and started activities from the activity's shadow, and dialogs
 * from its fragment manager. Every test therefore depends on the activity having reached resumed
 * first.
 */
package nl.ah.appie.evlenia.presentation.onboarding

import android.app.Activity
import android.os.Looper
import android.os.Parcelable
import app.ui.components.CampaignInfo
import app.verification.VerificationFragmentKey
import nl.ah.appie.profile.verification.VerificationActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The purchase stamps onboarding, started as NavigationStackHandler starts it (for a result). */
@RunWith(RobolectricTestRunner::class)
class DorviRelOnboardingActivityTest {

    /**
     * Brings the activity to resumed with setup(), then idles the main looper so work posted
     * during creation has run before a test looks at the view model.
     */
    private fun start(): DorviRelOnboardingActivity {
        val intent = DorviRelOnboardingActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DorviRelOnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theOnboardingShowsItsSignUpAndReportsCancelUntilDone() {
        val activity = start()

        assertEquals(OnboardingUiState.Loading, activity.viewModel.uiStateFlow.value)
        // Nothing has set OK yet, so a caller would see RESULT_CANCELED if the activity ended now.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun toTheOverviewFinishesWithOk() {
        val activity = start()

        activity.viewModel.onOverviewClicked()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // isFinishing confirms the activity closed itself after setting RESULT_OK.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTermsOpenTheStampsConditionsPage() {
        val activity = start()

        activity.viewModel.onTermsClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity takes the started intent off the shadow's queue; the test only
        // checks that one was started.
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aB2BErrorThatComesWhileStoppedShowsItsDialogOnReturn() {
        val intent = DorviRelOnboardingActivity.createIntent(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(DorviRelOnboardingActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // pause().stop() leaves the activity stopped, so the B2B event arrives while it cannot
        // show fragments.
        controller.pause().stop()

        controller.get().viewModel.navigationEvents.post(OnboardingNavigationEvent.B2BDialog)
        shadowOf(Looper.getMainLooper()).idle()
        // Restarting is what lets the dialog appear; the assertion shows the event was kept rather
        // than dropped while stopped.
        controller.start()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("fragment-purchase-stamps-b2b-error-dialog"))
    }

    @Test
    fun anUnverifiedPhoneOpensThePhoneVerification() {
        val activity = start()

        activity.viewModel.navigationEvents.post(OnboardingNavigationEvent.Open2fa)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VerificationActivity::class.java.name, started.component?.className)
        // The verification screen is chosen by a VerificationFragmentKey under the
        // "EvteTroFragmentFactory" extra.
        assertTrue(started.getParcelableExtra<Parcelable>("EvteTroFragmentFactory") is VerificationFragmentKey)
    }

    @Test
    fun aCancelledVerificationResetsTheSignUpButton() {
        val activity = start()
        activity.viewModel.navigationEvents.post(OnboardingNavigationEvent.Open2fa)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        // Set to Loading first, so an Idle read after the cancelled result can only come from the
        // result handling.
        activity.viewModel.buttonState.value = CampaignInfo.Loading()

        // The result reaches the launcher's callback at once.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null)

        // A RESULT_CANCELED with no data puts the sign-up button back to Idle.
        assertTrue(activity.viewModel.buttonStateFlow.value is CampaignInfo.Idle)
    }
}
