package androidx.recyclerview.widget

import android.os.Parcelable
import android.view.View
import fl0.DelegateViewHolder

/**
 * The holder of a list row that shows one item of type [T] and hands itself to the code that fills the row's views
 * (a lane's title and links).
 */
abstract class StatefulViewHolder<T>(view: View) : DelegateViewHolder.BaseBoundViewHolder<T>(view) {

    /** The state of the row's views to keep (a lane's scroll position); null: nothing to keep. */
    open fun onSaveInstanceState(): Parcelable? = null

    /** Gives the row's views back a [state] that [onSaveInstanceState] returned. */
    open fun onRestoreInstanceState(state: Parcelable) {
    }

    /** Called when a bind has filled the row's views with its item. */
    open fun onBindCompleted() {
    }
}
