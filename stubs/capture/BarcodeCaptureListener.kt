// Stand-in for the bundled barcode-scanner SDK's capture listener in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls.
package capture

import frame.FrameData

interface BarcodeCaptureListener {
    fun onBarcodeScanned(barcodeCapture: BarcodeCaptureMode, barcodeCaptureSession: BarcodeCaptureSession, data: FrameData?)

    fun onSessionUpdated(barcodeCapture: BarcodeCaptureMode, barcodeCaptureSession: BarcodeCaptureSession, data: FrameData?)

    fun onObservationStarted(barcodeCapture: BarcodeCaptureMode)

    fun onObservationStopped(barcodeCapture: BarcodeCaptureMode)
}
