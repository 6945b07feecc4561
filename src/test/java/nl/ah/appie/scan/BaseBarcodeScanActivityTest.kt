/*
 * Runs a minimal subclass of the scan base activity and drives its camera by hand. The subclass
 * fills the fields the base uses, then calls super.onCreate. The test marks the camera ready,
 * shows one code, pauses scanning and shows another, then checks that only the first reached
 * onBarcodeScanned.
 */
package nl.ah.appie.scan

import android.os.Bundle
import android.os.Looper
import barcodescan.BarcodeScanPresenter
import com.belritra.datacapture.core.ui.DataCaptureView
import common.DialogPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The camera scanner base: once the camera is ready it reports the scanned codes, and none while
 * scanning is paused. The camera is the SDK stand-in; the screen is a minimal subclass.
 */
@RunWith(RobolectricTestRunner::class)
class BaseBarcodeScanActivityTest {

    /**
     * Layout id 0 is passed because the capture view itself becomes the content in
     * onCaptureViewReady.
     */
    class ScanScreen : BaseBarcodeScanActivity(0) {
        val scanned = mutableListOf<String>()
        /**
         * Reaches the camera held by the base's cameraSource; it is only usable after onCreate has
         * run.
         */
        val camera get() = cameraSource!!.camera

        override fun onCreate(savedInstanceState: Bundle?) {
            sdkKey = "key"
            baseBarcodeScanPresenter = BarcodeScanPresenter(this)
            dialogPresenter = DialogPresenter(this)
            // The key and presenters are assigned before super.onCreate, so they are already set
            // while the base's creation runs.
            super.onCreate(savedInstanceState)
        }

        override fun isQrEnabled() = false
        override fun onBarcodeScanned(code: String) {
            scanned += code
        }
        override fun onCaptureViewReady(captureView: DataCaptureView) = setContentView(captureView)
    }

    @Test
    fun codesAreReportedOnceTheCameraIsReadyAndNotWhilePaused() {
        val controller = Robolectric.buildActivity(ScanScreen::class.java).setup()
        val activity = controller.get()

        // Called directly; the idle lets whatever it posts to the main looper finish before a code
        // is shown.
        activity.onCameraReady()
        shadowOf(Looper.getMainLooper()).idle()
        activity.camera.showBarcode("8710400011111")
        activity.pauseScanning()
        // Shown while paused, so it must not be reported.
        activity.camera.showBarcode("8710400022222")

        assertEquals(listOf("8710400011111"), activity.scanned)
        controller.pause().stop().destroy()
    }
}
