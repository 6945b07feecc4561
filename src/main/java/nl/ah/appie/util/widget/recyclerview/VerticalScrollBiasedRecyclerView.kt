/*
 * A RecyclerView that intercepts a touch gesture only when the superclass would and the gesture
 * detector reports a mostly vertical scroll.
 */
package nl.ah.appie.util.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.StatefulRecyclerView
import kotlin.math.abs

class VerticalScrollBiasedRecyclerView(context: Context, attributeSet: AttributeSet?) : StatefulRecyclerView(context, attributeSet, 0) {

    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Because && short-circuits, the detector only receives events for which super returns
        // true.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // Example: distanceX 20 with distanceY 16 gives 20.8 > 20, so the list intercepts.
            // With distanceY 15, it gives 19.5, so it does not.
            return (abs(distanceY * 1.3f) > abs(distanceX))
        }
    }
}
