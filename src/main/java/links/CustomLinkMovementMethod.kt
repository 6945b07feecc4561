package links

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/** Delivers taps on a text's link spans; a tapped link is not left highlighted (its selection is cleared on release). */
class CustomLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(widget, buffer, event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) Selection.removeSelection(buffer)
        return handled
    }
}
