/*
 * Forwards double taps to a handler and claims every down event.
 */
package app.helpers

import android.view.GestureDetector
import android.view.MotionEvent
import app.callbacks.ActionFunction0

class DoubleTapGestureListener(private val doubleTapHandler: ActionFunction0) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The detector reports whatever the handler returns.
        return doubleTapHandler.invoke()
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Returning true keeps the rest of the gesture flowing to this listener.
        return true
    }
}
