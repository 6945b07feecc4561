// Stand-in for the bundled barcode-scanner SDK's data capture context in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls: built from the licence key, it holds a stand-in
// DataCaptureContext with the camera as frame source and the capture modes added to it. No
// licence is checked or granted.
package capturecontext

import app.async.DataCaptureContext
import app.async.ModeRegistrationTask
import camera.CameraSource
import capture.BarcodeCaptureMode

class ScanningSession(
    sdkKey: String,
    val setupSettings: ScanningOptions = ScanningOptions(),
    val platformName: String = "",
) {
    val context: DataCaptureContext = DataCaptureContext.forLicenseKey(sdkKey)

    fun setFrameSource(source: CameraSource) {
        context.frameSource = source.camera
    }

    fun addMode(mode: BarcodeCaptureMode) {
        ModeRegistrationTask(mode.capture, context).run()
    }

    fun removeMode(mode: BarcodeCaptureMode) {
        context.removeMode(mode.capture)
    }
}
