// Stand-in for the bundled barcode-scanner SDK's barcode capture mode: a mode that a capture context
// attaches (app.async.ModeRegistrationTask) and detaches; it keeps the context it is attached to.
// It recognises nothing itself: the stand-in camera (core.source.Camera.showBarcode) hands it the
// codes held in front of it, and it passes them to its listeners while enabled.
package com.belritra.datacapture.barcode.capture

import app.async.DataCaptureContext
import app.async.ModeRegistrationTask
import app.async.TrackingCallback
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.feedback.BarcodeCaptureFeedback
import com.belritra.datacapture.core.data.FrameData

class BarcodeCapture : TrackingCallback {
    var dataCaptureContext: DataCaptureContext? = null
    var settings: BarcodeCaptureSettings = BarcodeCaptureSettings()
    var isEnabled: Boolean = true
    val feedback: BarcodeCaptureFeedback = BarcodeCaptureFeedback()
    private val listeners = mutableListOf<BarcodeCaptureListener>()

    override fun onCallback(dataCaptureContext: DataCaptureContext?) {
        this.dataCaptureContext = dataCaptureContext
    }

    fun addListener(listener: BarcodeCaptureListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: BarcodeCaptureListener) {
        listeners.remove(listener)
    }

    /** A frame in which [barcode] is seen: reported to the listeners only while enabled. */
    fun onFrame(barcode: Barcode, frame: FrameData) {
        if (!isEnabled) return
        val session = BarcodeCaptureSession(listOf(barcode))
        listeners.toList().forEach { it.onBarcodeScanned(this, session, frame) }
    }

    companion object {
        @JvmStatic
        fun forDataCaptureContext(context: DataCaptureContext?, settings: BarcodeCaptureSettings): BarcodeCapture {
            val capture = BarcodeCapture()
            capture.settings = settings
            context?.let { ModeRegistrationTask(capture, it).run() }
            return capture
        }
    }
}
