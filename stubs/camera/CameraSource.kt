// Stand-in for the bundled barcode-scanner SDK's camera source in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls: a factory of cameras by position, and the camera as a
// frame source switched on and off. It drives the stand-in camera (core.source.Camera).
package camera

import app.camera.source.CameraSettings
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.CameraPosition
import com.belritra.datacapture.core.source.FrameSourceState

class CameraSource(val camera: Camera) {

    fun switchToDesiredState(state: FrameSourceState, whenDone: ((Boolean) -> Unit)?) {
        camera.switchToDesiredState(state)
        whenDone?.invoke(true)
    }

    /** The device's cameras. */
    class Cameras {
        fun getCamera(position: CameraPosition, settings: CameraSettings?): CameraSource? =
            Camera.getCamera(position, settings)?.let { CameraSource(it) }
    }

    companion object {
        private val cameras = Cameras()

        fun getInstance(): Cameras = cameras
    }
}
