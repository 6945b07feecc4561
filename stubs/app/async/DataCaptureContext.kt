// Stand-in for the bundled barcode-scanner SDK's data capture context (a licensed engine that no
// registry serves), under the name the tree gives it: holds the attached modes and the frame source
// that the context's tasks (app/async) set. No scanning engine, no licence is checked or granted here.
package app.async

import app.camera.source.FrameSource

class DataCaptureContext {
    val modes: MutableList<TrackingCallback> = mutableListOf()
    var frameSource: FrameSource? = null
}
