package holders

import android.view.View
import fl0.DelegateViewHolder

/** A list row's holder over its own [view] type that binds items of type [T] itself. */
abstract class BoundViewHolder<V : View, T>(val view: V) : DelegateViewHolder.BaseBoundViewHolder<T>(view) {

    /** Ends a bind: the row is measured again for its new content (a recycled row kept the old one's size). */
    fun onItemBound() {
        view.requestLayout()
    }
}
