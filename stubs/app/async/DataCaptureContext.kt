// Stand-in for the bundled barcode-scanner SDK's data capture context (a licensed engine that no
// registry serves), under the name the tree gives it: holds the attached modes and the frame source
// that the context's tasks (app/async) set. No scanning engine, no licence is checked or granted here:
// the key is only kept.
package app.async

import app.camera.source.FrameSource
import com.belritra.datacapture.core.source.Camera

class DataCaptureContext(val licenseKey: String = "") {
    val modes: MutableList<TrackingCallback> = mutableListOf()
    /** Setting a camera makes it feed this context's modes from now on. */
    var frameSource: FrameSource? = null
        set(source) {
            field = source
            (source as? Camera)?.context = this
        }

    fun removeMode(mode: TrackingCallback) {
        // The reverse of ModeRegistrationTask: detached first, then removed from the list.
        mode.onCallback(null)
        modes.remove(mode)
    }

    companion object {
        @JvmStatic
        fun forLicenseKey(licenseKey: String): DataCaptureContext = DataCaptureContext(licenseKey)
    }
}
