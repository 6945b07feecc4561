// Stand-in for the bundled barcode-scanner SDK's capture overlay (draws nothing here).
package com.belritra.datacapture.barcode.ui.overlay

import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.core.ui.DataCaptureOverlay
import com.belritra.datacapture.core.ui.DataCaptureView

class BarcodeCaptureOverlay private constructor(val barcodeCapture: BarcodeCapture) : DataCaptureOverlay {
    var shouldShowScanAreaGuides: Boolean = true
    var viewfinder: Any? = null

    companion object {
        @JvmStatic
        fun newInstance(barcodeCapture: BarcodeCapture, view: DataCaptureView?): BarcodeCaptureOverlay =
            BarcodeCaptureOverlay(barcodeCapture).also { view?.addOverlay(it) }
    }
}
