/*
 * Builds VelvetiaCompletedActivity with a paid status, carrying an EAN13 barcode, already in the
 * shared payment repository, and checks that the barcode ImageView received a drawable. It then
 * pushes a USED exit gate status into the injector's exit gate repository and expects the tab
 * screen to start and this screen to finish. The shared injector state (random source, payment
 * status, gate status) is set first and reset at the end.
 */
package nl.ah.appie.velvetia.completed

import android.widget.ImageView
import com.eldevex.albertheijn.R
import common.MockableRandomGenerator
import dc.VelvetiaActivityInjector
import nl.ah.appie.app.tabs.TabActivity
import nl.ah.appie.dto.velvetia.ExitgateStatus
import nl.ah.appie.dto.velvetia.ExitgateStatusResult
import nl.ah.appie.dto.velvetia.PaymentStatus
import nl.ah.appie.dto.velvetia.PaymentStatusResult
import nl.ah.appie.dto.velvetia.Symbology
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The handscanner's completed screen shows the paid trip's exit barcode and closes the flow once the gate is used. */
@RunWith(RobolectricTestRunner::class)
class VelvetiaCompletedActivityTest {

    @Test
    fun theScreenShowsTheExitBarcodeAndLeavesWhenTheGateIsUsed() {
        // Any random draw the screen makes through the injector returns 1f, so runs don't vary.
        VelvetiaActivityInjector.randomGenerator = object : MockableRandomGenerator() {
            override fun nextFloat() = 1f
        }
        VelvetiaActivityInjector.paymentRepository.paymentStatus = PaymentStatus(
            result = PaymentStatusResult(barcode = "8710400000006", status = PaymentStatusResult.Status.PAID, symbology = Symbology.EAN13)
        )
        val controller = Robolectric.buildActivity(VelvetiaCompletedActivity::class.java).setup()
        val activity = controller.get()
        // Asks for a layout pass, which the idle below runs before the drawable is checked.
        activity.window.decorView.requestLayout()
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.findViewById<ImageView>(R.id.completed_barcode).drawable)

        // Updating the repository directly, with no status service running, is enough for the
        // screen to react.
        VelvetiaActivityInjector.exitGateRepository(activity.application).updateStatus(
            ExitgateStatus(result = ExitgateStatusResult(ExitgateStatusResult.Status.USED))
        )
        ShadowLooper.idleMainLooper()

        assertEquals(TabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        VelvetiaActivityInjector.exitGateRepository(activity.application).clearStatus()
        VelvetiaActivityInjector.paymentRepository.paymentStatus = null
    }
}
