package gestures

import android.view.GestureDetector
import android.view.MotionEvent

/** Runs [onDoubleTap] on a double tap; other gestures pass through. */
class GestureListenerAdapter(private val onDoubleTap: () -> Unit, private val kind: Int) :
    GestureDetector.SimpleOnGestureListener() {

    constructor(onDoubleTap: () -> Unit) : this(onDoubleTap, 0)

    override fun onDoubleTap(e: MotionEvent): Boolean {
        onDoubleTap()
        return true
    }
}
