/*
 * Opens the scanner activity through Robolectric with a product title extra, switches its camera
 * on and shows it one EAN-13 code. It then checks that the code reached the activity's scan result
 * dispatcher and that the screen finished with RESULT_OK.
 */
package nl.ah.appie.app.belbetor.scanner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.source.FrameSourceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The self-scan camera (the SDK stand-in, switched on as a granted permission does): a scanned code goes to the
 * trip's barcode dispatcher and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class BelbetorScannerActivityTest {

    @Test
    fun aScannedCodeGoesToTheTripAndTheScannerCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BelbetorScannerActivity::class.java)
            .putExtra(BelbetorScannerActivity.EXTRA_PRODUCT_TITLE, "Halfvolle melk")
        val controller = Robolectric.buildActivity(BelbetorScannerActivity::class.java, intent).setup()
        val activity = controller.get()

        val camera = activity.camera!!
        camera.switchToDesiredState(FrameSourceState.ON)
        camera.showBarcode("8710400000001", Symbology.EAN13_UPCA)
        // Runs the work the scan queued on the main looper, so the dispatcher value, the finish
        // call and the result code are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("8710400000001", activity.scanResultDispatcher.barcode)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
