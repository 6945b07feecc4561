package gesturedetection

import android.content.Context
import android.view.GestureDetector

/** A gesture detector that also reports double taps to its listener. */
class TouchGestureDetector(context: Context, listener: GestureDetector.SimpleOnGestureListener) :
    GestureDetector(context, listener) {
    init {
        setOnDoubleTapListener(listener)
    }
}
