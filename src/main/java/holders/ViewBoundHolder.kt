package holders

import android.view.View
import fl0.DelegateViewHolder

/** A list row's holder over one [view] that binds the row's item itself. */
abstract class ViewBoundHolder(val view: View) : DelegateViewHolder.BaseBoundViewHolder<Any>(view) {

    /** Ends a bind: the row is measured again for its new content (a recycled row kept the old one's size). */
    fun finishBind() {
        view.requestLayout()
    }
}
