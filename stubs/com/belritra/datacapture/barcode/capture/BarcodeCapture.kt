// Stand-in for the bundled barcode-scanner SDK's barcode capture mode: a mode that a capture context
// attaches (app.async.ModeRegistrationTask) and detaches; it keeps the context it is attached to.
// It recognises no barcode.
package com.belritra.datacapture.barcode.capture

import app.async.DataCaptureContext
import app.async.TrackingCallback

class BarcodeCapture : TrackingCallback {
    var dataCaptureContext: DataCaptureContext? = null

    override fun onCallback(dataCaptureContext: DataCaptureContext?) {
        this.dataCaptureContext = dataCaptureContext
    }
}
