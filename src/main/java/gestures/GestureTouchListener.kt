package gestures

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/** Hands a view's touches to a gesture detector; the view still gets those the detector does not use. */
class GestureTouchListener(private val detector: GestureDetectorCompat) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
