package app.async

import com.belritra.datacapture.barcode.capture.BarcodeCapture

/** Attaches a mode to its context and then adds it to the context's mode list. */
class ModeRegistrationTask(
    capture: BarcodeCapture,
    val owner: DataCaptureContext,
) : Runnable {

    val mode: TrackingCallback = capture

    /**
     * The mode is attached before it appears in the list, so the list never holds an unattached
     * mode.
     */
    override fun run() {
        mode.onCallback(owner)
        owner.modes.add(mode)
    }
}
