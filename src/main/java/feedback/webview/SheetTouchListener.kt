/*
 * Sets the bottom sheet behaviour's K to false when a touch goes down and back to true on release
 * or cancel. It returns false, so the touch is not consumed and the view still handles it.
 */
package feedback.webview

import android.view.MotionEvent
import android.view.View

internal class SheetTouchListener(private val owner: FeedbackFormFragment) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val t = owner
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                t.bottomSheetBehavior.K = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                t.bottomSheetBehavior.K = true
            }
        }

        return false
    }
}
