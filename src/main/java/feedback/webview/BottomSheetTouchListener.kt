/*
 * Turns bottom-sheet dragging off for each touch gesture on the view it is attached to.
 */
package feedback.webview

import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetTouchListener(private val sheetFragment: WebViewFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Keep the sheet from being dragged while its content is pressed
        when (event.action) {
            MotionEvent.ACTION_DOWN -> sheetFragment.bottomSheetBehavior.setDraggable(false)
            // Cancel is treated like up, so an interrupted gesture does not leave dragging off.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> sheetFragment.bottomSheetBehavior.setDraggable(true)
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false
    }
}
