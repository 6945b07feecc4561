package nl.ah.appie.barcode.scanner

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.di2.AppComponent
import app.di2.BaseApplication
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.source.FrameSourceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The barcode and QR scanner, opened as the tab shell opens it (Destination.BarcodeScanner ->
 * IntentFactory.createLocationIntent). The camera is the SDK stand-in, switched on as a granted permission does.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeActivityTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val intent = (app.generatedComponent() as AppComponent).createActivityIntentFactory().createLocationIntent()

    @Test
    fun theStartPathsScannerIntentOpensTheScanner() {
        assertEquals(BarcodeActivity::class.java.name, intent.component?.className)
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
    }

    @Test
    fun aScannedFormCodeOpensTheFormAndClosesTheScanner() {
        val controller = Robolectric.buildActivity(BarcodeActivity::class.java, intent).setup()
        val activity = controller.get()

        val camera = activity.camera!!
        camera.switchToDesiredState(FrameSourceState.ON)
        camera.showBarcode("appieFormId:f1", Symbology.QR)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://forms.office.com/Pages/ResponsePage.aspx?id=f1", started.getStringExtra("url"))
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun aScannedStampsTransferLinkOpensInTheAppAndClosesTheScanner() {
        val controller = Robolectric.buildActivity(BarcodeActivity::class.java, intent).setup()
        val activity = controller.get()

        val camera = activity.camera!!
        camera.switchToDesiredState(FrameSourceState.ON)
        camera.showBarcode("https://www.shop.example/digitaalsparen/overmaken/abc", Symbology.QR)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://www.shop.example/digitaalsparen/overmaken/abc", started.dataString)
        assertEquals(activity.packageName, started.`package`)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
