package fl0

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder an [AdapterDelegate] creates for its items; [DelegateAdapter] binds it through the delegate.
 */
abstract class DelegateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Called when the holder's view is attached to the window. */
    open fun onViewAttached() {
    }

    /** A holder bound to one item of type [T]. */
    abstract class BaseBoundViewHolder<T>(view: View) : DelegateViewHolder(view) {
        abstract fun bind(item: T)
    }

    /** A holder whose view does not depend on the item; [bind] runs on every bind. */
    abstract class BaseSimpleViewHolder(view: View) : DelegateViewHolder(view) {
        open fun bind() {
        }
    }
}
