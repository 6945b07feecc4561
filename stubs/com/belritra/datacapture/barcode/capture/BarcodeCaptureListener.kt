// Stand-in for the bundled barcode-scanner SDK's capture listener (a licensed engine that no registry serves).
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.core.data.FrameData

interface BarcodeCaptureListener {
    fun onBarcodeScanned(barcodeCapture: BarcodeCapture, session: BarcodeCaptureSession, data: FrameData)
}
