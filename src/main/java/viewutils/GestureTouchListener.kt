package viewutils

import android.view.MotionEvent
import android.view.View
import gesturedetection.TouchGestureDetector

/** Hands a view's touches to a gesture detector; the view still gets those it does not use. */
class GestureTouchListener(private val detector: TouchGestureDetector, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
