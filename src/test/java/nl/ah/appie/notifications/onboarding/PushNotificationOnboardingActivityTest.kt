/*
 * Launches the onboarding activity, calls the view model's allow action as if no runtime
 * permission were needed, and checks that the activity finishes with RESULT_OK.
 */
package nl.ah.appie.notifications.onboarding

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push notification onboarding closes with the member's choice: allowed where no permission is to be asked. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationOnboardingActivityTest {

    @Test
    fun allowingNotificationsClosesTheOnboardingWithOk() {
        val controller = Robolectric.buildActivity(PushNotificationOnboardingActivity::class.java).setup()
        // try/finally tears the activity down even when an assertion fails.
        try {
            val activity = controller.get()
            assertTrue(activity.injected)
            // With permissionNeeded false no permission dialog is involved, so allowing completes
            // at once.
            activity.viewModel.onAllowClicked(permissionNeeded = false)
            // Idling delivers the view model's result to the activity, which then sets its result
            // and finishes.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
