/*
 * Opens the scanner with the intent the app's activity intent factory builds, then drives the
 * camera object the activity exposes. Each scan test switches the camera on, shows one QR code,
 * runs the main looper and reads what the activity started. Both scan tests check the screen that
 * opened and that the scanner finishes itself.
 */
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
    /**
     * The factory's scanner intent; the first test checks its target, and the scan tests open the
     * activity with it.
     */
    private val intent = (app.generatedComponent() as AppComponent).createActivityIntentFactory().createLocationIntent()

    @Test
    fun theStartPathsScannerIntentOpensTheScanner() {
        assertEquals(BarcodeActivity::class.java.name, intent.component?.className)
        // Resolving through the package manager checks that the activity is declared, not only
        // named in the intent.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
    }

    @Test
    fun aScannedFormCodeOpensTheFormAndClosesTheScanner() {
        val controller = Robolectric.buildActivity(BarcodeActivity::class.java, intent).setup()
        val activity = controller.get()

        // camera is nullable on the activity and is expected to exist once setup() has run.
        val camera = activity.camera!!
        camera.switchToDesiredState(FrameSourceState.ON)
        // A code with the appieFormId: prefix; the id f1 is expected after id= in the url extra of
        // the started screen.
        camera.showBarcode("appieFormId:f1", Symbology.QR)
        shadowOf(Looper.getMainLooper()).idle()

        // (the camera permission check may have started its own screen first)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.getStringExtra("url") == "https://forms.office.com/Pages/ResponsePage.aspx?id=f1" })
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun aScannedStampsTransferLinkOpensInTheAppAndClosesTheScanner() {
        val controller = Robolectric.buildActivity(BarcodeActivity::class.java, intent).setup()
        val activity = controller.get()

        val camera = activity.camera!!
        camera.switchToDesiredState(FrameSourceState.ON)
        // A stamps transfer URL on the shop's host, which the classifier sorts as DigitalStamps.
        camera.showBarcode("https://www.shop.example/digitaalsparen/overmaken/abc", Symbology.QR)
        shadowOf(Looper.getMainLooper()).idle()

        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .single { it.dataString == "https://www.shop.example/digitaalsparen/overmaken/abc" }
        // The intent's package is the app's own, so the link opens inside the app instead of in
        // another app.
        assertEquals(activity.packageName, started.`package`)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
