// Stand-in for the bundled barcode-scanner SDK's barcode overlay in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls: the stand-in overlay of a capture mode (draws nothing).
package overlay

import capture.BarcodeCaptureMode
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay
import com.belritra.datacapture.core.ui.DataCaptureView

object ScanOverlay {
    /** An overlay for [mode] drawn over [view]; the caller adds it to the view. */
    fun atopMode(mode: BarcodeCaptureMode, view: DataCaptureView): BarcodeCaptureOverlay =
        BarcodeCaptureOverlay.newInstance(mode.capture, null)
}
