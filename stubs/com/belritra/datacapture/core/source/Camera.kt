// Stand-in for the bundled barcode-scanner SDK's camera (a device, and a licensed engine that no
// registry serves). There is no camera feed: a code "held in front of the camera" is handed in with
// [showBarcode] (under Robolectric, by a test); while the camera is on, every enabled capture mode of
// the context it feeds sees it in a frame, as the engine would report a recognised code.
package com.belritra.datacapture.core.source

import app.async.DataCaptureContext
import app.camera.source.CameraSettings
import app.camera.source.FrameSource
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.data.FrameData

class Camera private constructor(val position: CameraPosition, val settings: CameraSettings?) : FrameSource {
    var currentState: FrameSourceState = FrameSourceState.OFF
        private set
    var context: DataCaptureContext? = null

    fun switchToDesiredState(state: FrameSourceState) {
        currentState = state
    }

    /** A barcode in front of the lens: reported in one frame when the camera is on. */
    fun showBarcode(data: String, symbology: Symbology = Symbology.EAN13_UPCA) {
        if (currentState != FrameSourceState.ON) return
        val frame = object : FrameData {}
        context?.modes?.filterIsInstance<BarcodeCapture>()?.forEach { it.onFrame(Barcode(symbology, data), frame) }
    }

    companion object {
        @JvmStatic
        fun getCamera(position: CameraPosition, settings: CameraSettings?): Camera? = Camera(position, settings)
    }
}
