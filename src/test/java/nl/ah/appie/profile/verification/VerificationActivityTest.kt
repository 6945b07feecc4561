/*
 * Starts the verification activity with a fragment key extra and checks that it shows the
 * verification fragment and runs the verify-phone flow. It then posts a verified result under the
 * request key and checks that the activity's result code becomes RESULT_OK.
 */
package nl.ah.appie.profile.verification

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.flow2.Route
import app.verification.VerificationFragmentKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The verification wrapper opens the verify-phone flow and turns the flow's outcome into its result code. */
@RunWith(RobolectricTestRunner::class)
class VerificationActivityTest {

    @Test
    fun showsTheVerifyPhoneFlowAndReportsAVerifiedResult() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), VerificationActivity::class.java)
            .putExtra("EvteTroFragmentFactory", VerificationFragmentKey())
        val controller = Robolectric.buildActivity(VerificationActivity::class.java, intent).setup()
        val activity = controller.get()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("VerificationFragmentTag") is VerificationFragment)
        assertEquals(Route.VERIFY_PHONE, activity.engineController.activeFlow?.flow)

        // The activity is resumed, so the fragment result reaches its listener at once and the
        // result code can be checked on the next line.
        activity.supportFragmentManager.setFragmentResult(
            "request_verification",
            bundleOf("verification_state" to VerificationFragment.VerificationState.VERIFIED)
        )
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        controller.pause().stop().destroy()
    }
}
