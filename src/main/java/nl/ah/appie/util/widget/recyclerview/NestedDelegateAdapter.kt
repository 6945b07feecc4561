/*
 * Lets a list nested inside another list's row report its shown items to the outer list's
 * listener. attachParentListener wraps that listener with the parent row's item and position, and
 * passes this adapter's observer to a on the listener's lifecycle. u then forwards each attached,
 * tracked holder's item through the wrapper. detachParentListener, called directly or from the
 * observer's p, passes the same observer to c and drops the wrapper.
 */
package nl.ah.appie.util.widget.recyclerview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import common.UntrackedViewHolder
import fl0.DelegateViewHolder
import delegates.ItemPosition
import delegates.ItemShownListener
import delegates.ListDelegateAdapter
import delegates.NestedItemShownListener
import positions.ViewHolderPosition

open class NestedDelegateAdapter(mItems: List<Any>) : ListDelegateAdapter(mItems) {

    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {

        override fun l(owner: LifecycleOwner) {
        }

        override fun u(owner: LifecycleOwner) {
        }

        override fun c(owner: LifecycleOwner) {
        }

        override fun d(owner: LifecycleOwner) {
        }

        override fun f(owner: LifecycleOwner) {
        }

        // p is the only non-empty callback: it detaches the parent listener exactly as a direct
        // call would.
        override fun p(owner: LifecycleOwner) {
            detachParentListener()
        }
    }

    private var itemListener: LifecycleItemListener? = null

    /**
     * Throws ClassCastException for a holder that is not a DelegateViewHolder. Nothing is reported
     * when no parent listener is attached, when the holder is an UntrackedViewHolder, or when
     * getItem returns null for the holder's g() value.
     */
    override fun u(holder: RecyclerView.ViewHolder) {
        val delegateHolder = holder as DelegateViewHolder
        // Notify the view has been attached.
        delegateHolder.onViewAttached()

        // Notify which item has been shown, unless the holder is untracked.
        if (delegateHolder !is UntrackedViewHolder) {
            val listener = itemListener
            if (listener != null) {
                getItem(delegateHolder.g())?.apply {
                    listener.onItemShown(this, ViewHolderPosition.getPosition(delegateHolder))
                }
            }
        }
    }

    fun attachParentListener(
            listener: NestedItemShownListener,
            parentItem: Any,
            parentPosition: Int
    ) {
        // A new call replaces the previous wrapper, so only the latest parent item and position
        // are reported.
        itemListener = LifecycleItemListener(listener, parentItem, parentPosition).also { itemListener ->
            itemListener.lifecycle?.a(lifecycleObserver)
        }
    }

    fun detachParentListener() {
        itemListener?.apply {
            this.lifecycle?.c(lifecycleObserver)
        }
        itemListener = null
    }

    /**
     * Forwards items shown in the nested list to the parent listener, together with the parent's position.
     */
    class LifecycleItemListener(
            val listener: NestedItemShownListener,
            val parentItem: Any,
            val parentPosition: Int
    ) : ItemShownListener {

        override fun onItemShown(item: Any, position: Int) {
            // Example: a nested item at position 2 inside parent row 5 is reported as
            // ItemPosition(2, 5), together with that row's item.
            listener.onNestedItemShown(item, ItemPosition(position, parentPosition), parentItem)
        }

        override fun getLifecycle(): Lifecycle = listener.lifecycle
    }
}
