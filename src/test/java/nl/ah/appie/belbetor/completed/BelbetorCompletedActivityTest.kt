package nl.ah.appie.belbetor.completed

import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import app.di2.AppComponent
import app.di2.BaseApplication
import com.eldevex.albertheijn.R
import nl.ah.appie.dto.belbetor.ExitgateStatus
import nl.ah.appie.dto.belbetor.ExitgateStatusResult
import nl.ah.appie.dto.belbetor.PaymentStatus
import nl.ah.appie.dto.belbetor.PaymentStatusResult
import nl.ah.appie.dto.belbetor.Symbology
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The completed screen, started as the checkout starts it once paid, shows the paid barcode for the exit gate. */
@RunWith(RobolectricTestRunner::class)
class BelbetorCompletedActivityTest {

    @Test
    fun showsThePaidBarcode() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val component = app.generatedComponent() as AppComponent
        component.paymentStatusHolderProvider.get().lastStatus = PaymentStatus(
            result = PaymentStatusResult(barcode = "2600000012345", status = PaymentStatusResult.Status.PAID, symbology = Symbology.CODE128)
        )
        // A known gate status: the screen asks the service for none.
        component.exitGateStatusHolderProvider.get().exitGateStatus =
            ExitgateStatus(result = ExitgateStatusResult(ExitgateStatusResult.Status.WAITING))

        val controller = Robolectric.buildActivity(BelbetorCompletedActivity::class.java).setup()
        // The barcode is drawn once its view is laid out (a frame later).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val barcode = controller.get().findViewById<ImageView>(R.id.completed_barcode)
        assertNotNull(barcode.drawable)
        assertFalse(controller.get().isFinishing)
        controller.pause().stop().destroy()
    }
}
