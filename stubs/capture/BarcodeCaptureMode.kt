// Stand-in for the bundled barcode-scanner SDK's barcode capture mode in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls: it wraps the stand-in BarcodeCapture (added to a
// context with ScanningSession.addMode) and hands its scans to this version's listeners.
package capture

import capturecontext.ScanningSession
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener as CaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession as CaptureSession
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.Sound
import com.belritra.datacapture.core.common.feedback.Vibration
import com.belritra.datacapture.core.data.FrameData
import feedback.FeedbackConfig

class BarcodeCaptureMode(val session: ScanningSession?, settings: BarcodeSettings) {
    val capture: BarcodeCapture = BarcodeCapture.forDataCaptureContext(null, settings.settings)
    private val listeners = mutableMapOf<BarcodeCaptureListener, CaptureListener>()

    var isEnabled: Boolean
        get() = capture.isEnabled
        set(value) {
            capture.isEnabled = value
        }

    val barcodeFeedback: Feedbacks = Feedbacks()

    fun addListener(listener: BarcodeCaptureListener) {
        val forward = object : CaptureListener {
            override fun onBarcodeScanned(barcodeCapture: BarcodeCapture, session: CaptureSession, data: FrameData) =
                listener.onBarcodeScanned(this@BarcodeCaptureMode, BarcodeCaptureSession(session.newlyRecognizedBarcodes), data)
        }
        listeners[listener] = forward
        capture.addListener(forward)
    }

    fun removeListener(listener: BarcodeCaptureListener) {
        listeners.remove(listener)?.let { capture.removeListener(it) }
    }

    /** What a successful scan plays. */
    inner class Feedbacks {
        var feedbackConfig: FeedbackConfig = FeedbackConfig()
            set(value) {
                field = value
                capture.feedback.success = Feedback(value.vibrationFeedback?.let { Vibration() }, value.beepSound?.let { Sound(it.resourceId) })
            }
    }
}
