package app.async

import events.Event
import events.EventDispatcher

/**
 * Runs one of two deferred actions chosen by [kind]: 0 detaches a mode and removes it
 * from its context; any other value passes a signal to every registered listener.
 */
class RemovalTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        // The meaning of first and second depends on kind; a wrong pairing fails with a
        // ClassCastException.
        if (kind != 0) {
            val dispatcher = first as EventDispatcher
            val signal = second as Event.Signal
            for (listener in dispatcher.listeners) {
                listener.onEvent(signal)
            }
            return
        }
        val currentMode = first as TrackingCallback
        val owner = second as DataCaptureContext
        // This is the reverse of registration: the mode is detached first, then removed from the
        // list.
        currentMode.onCallback(null)
        owner.modes.remove(currentMode)
    }
}
