/*
 * Checks where the handscanner checkout screen goes when the payment repository already reports a
 * paid status. The test sets that shared status and builds the activity with a default
 * CheckoutState extra. It lets the main looper run, then expects the completed screen to be
 * started and this screen to be finishing.
 */
package nl.ah.appie.velvetia.checkout

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import dc.VelvetiaActivityInjector
import nl.ah.appie.dto.velvetia.PaymentStatus
import nl.ah.appie.dto.velvetia.PaymentStatusResult
import nl.ah.appie.velvetia.completed.VelvetiaCompletedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import state.CheckoutState

/** The handscanner checkout that comes back to a trip the pay tower reported paid goes on to the completed screen. */
@RunWith(RobolectricTestRunner::class)
class VelvetiaCheckoutActivityTest {

    @Test
    fun aPaidTripOpensTheCompletedScreen() {
        // Set before the activity is built, so the status is in place as soon as the screen
        // starts.
        VelvetiaActivityInjector.paymentRepository.paymentStatus = PaymentStatus(result = PaymentStatusResult(status = PaymentStatusResult.Status.PAID))
        val intent = Intent(ApplicationProvider.getApplicationContext(), VelvetiaCheckoutActivity::class.java)
            .putExtra("CHECKOUT_STATE", CheckoutState())
        val controller = Robolectric.buildActivity(VelvetiaCheckoutActivity::class.java, intent).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()

        assertEquals(VelvetiaCompletedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        // Resetting the shared status keeps later tests from starting with a paid trip.
        VelvetiaActivityInjector.paymentRepository.paymentStatus = null
    }
}
