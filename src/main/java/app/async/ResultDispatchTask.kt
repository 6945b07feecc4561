package app.async

import app.camera.source.FrameSource

/** Stores a frame source on the context, then runs the optional completion callback. */
class ResultDispatchTask(
    val holder: DataCaptureContext,
    val result: FrameSource,
    val onComplete: Runnable?,
) : Runnable {

    /**
     * The source is set before the callback runs, so the callback sees the new value.
     */
    override fun run() {
        holder.frameSource = result
        onComplete?.run()
    }
}
