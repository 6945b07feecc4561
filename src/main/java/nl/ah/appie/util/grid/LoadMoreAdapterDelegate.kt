/*
 * Renders the footer row of a paged grid from a LoadMoreItem. It shows a spinner while loading, an
 * error view after a failure and neither view when idle. The holder is an inner class, so its
 * click lambda reads loadMoreCallback from the enclosing delegate at click time, and a callback
 * assigned after binding is still the one invoked.
 */
package nl.ah.appie.util.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import recycler.LoadMoreItem
import recycler.LoadMoreState

class LoadMoreAdapterDelegate : AdapterDelegate<Any>(LoadMoreItem::class) {
    /**
     * Defaults to a no-op, so a click on the error view before a callback is assigned does
     * nothing.
     */
    internal var loadMoreCallback: () -> Unit = {}

    /**
     * Uses identity comparison: only the same LoadMoreItem instance counts as the same item, so a
     * new footer instance is treated as a different item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        LoadMoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.grid_loading_more, parent, false))

    inner class LoadMoreViewHolder(view: View) : DelegateViewHolder.BaseBoundViewHolder<Any>(view) {
        private val loadingView: View = itemView.findViewById(R.id.loading_more)
        private val errorView: View = itemView.findViewById(R.id.loading_more_error)

        override fun bind(item: Any) {
            // Throws ClassCastException for any item that is not a LoadMoreItem.
            val loadMoreItem = item as LoadMoreItem

            when (loadMoreItem.state) {
                LoadMoreState.LOADING -> {
                    loadingView.visibility = View.VISIBLE
                    errorView.visibility = View.GONE
                }
                LoadMoreState.ERROR -> {
                    loadingView.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                }
                LoadMoreState.IDLE -> {
                    loadingView.visibility = View.GONE
                    errorView.visibility = View.GONE
                }
            }

            itemView.tag = "no_divider"
            // The listener is reattached on each bind and stays set in the LOADING and IDLE
            // states, but the error view is GONE then, so it cannot be clicked.
            errorView.setOnClickListener { loadMoreCallback() }
        }
    }
}
