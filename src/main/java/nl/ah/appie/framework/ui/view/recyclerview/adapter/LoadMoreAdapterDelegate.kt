/*
 * Renders a LoadingItem row as a panel with three sections: error, loading and load more. The
 * item's loadingState decides which section is visible. createViewHolder inflates
 * ButtonPanelBinding, and bind updates the visibility, tags the row "no_divider" and attaches
 * retry and load-more click listeners. Those listeners receive the enclosing delegate, so clicks
 * are routed back to it.
 */
package nl.ah.appie.framework.ui.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.eldevex.albertheijn.R
import app.basket.ui.SwitchAction
import app.binding.ButtonPanelBinding
import app.ui.listitems.AdapterDelegate
import app.ui.listitems.LoadMoreClickListener
import app.ui.listitems.RetryClickListener
import loading.LoadingItem
import loading.LoadingState
import app.compose.recycler.BaseViewHolder
import app.compose.screens.EmptyAction

class LoadMoreAdapterDelegate : AdapterDelegate<BaseViewHolder, LoadingItem>(LoadingItem::class) {
    val loadMoreDelegate = SwitchAction(1)
    val loadingDelegate = EmptyAction(1)

    override fun createViewHolder(parent: ViewGroup) =
        LoadMoreViewHolder(
            ButtonPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * Comparison is by identity, so a new LoadingItem instance counts as a different item even
     * when its state is equal.
     */
    override fun areItemsTheSame(oldItem: LoadingItem, newItem: LoadingItem): Boolean =
        oldItem === newItem

    /**
     * Declared inner so that bind can pass the enclosing delegate to the listeners through
     * this@LoadMoreAdapterDelegate.
     */
    inner class LoadMoreViewHolder(private val binding: ButtonPanelBinding) :
        BaseViewHolder.TypedViewHolder<LoadingItem>(binding.root) {

        private val loadingMoreLayout: LinearLayout = binding.loadingMore
        private val loadMoreLayout: LinearLayout = binding.loadMore
        private val loadingMoreErrorLayout: LinearLayout = binding.loadingMoreError

        override fun bind(item: LoadingItem) {
            updateVisibility(item)
            itemView.tag = "no_divider"
            // Both listeners are replaced on every bind because holders are recycled. The
            // load-more listener captures the current item.
            loadingMoreErrorLayout.setOnClickListener(RetryClickListener(this@LoadMoreAdapterDelegate))
            binding.button.setOnClickListener(LoadMoreClickListener(this, item, this@LoadMoreAdapterDelegate))

        }

        private fun updateVisibility(item: LoadingItem) {
            val state = item.loadingState
            // ERROR, LOADING and LOAD_MORE each show exactly one section; any other state hides
            // all three.
            loadingMoreErrorLayout.visibility =
                if (state == LoadingState.ERROR)
                    View.VISIBLE
                else View.GONE

            loadingMoreLayout.visibility =
                if (state == LoadingState.LOADING)
                    View.VISIBLE
                else View.GONE

            loadMoreLayout.visibility =
                if (state == LoadingState.LOAD_MORE)
                    View.VISIBLE
                else View.GONE

            if (state == LoadingState.LOAD_MORE) {
                // The counter text is only set when loadMoreViewData is present. For example, 20
                // loaded of 50 fills the string with 20 and 50; when the data is null the text is
                // left as it was.
                item.loadMoreViewData?.let {
                    binding.text.text = binding.root.resources.getString(
                        R.string.app_az_insert_loaded_of_total,
                        it.loadedItemsNumber,
                        it.totalItemsNumber
                    )
                }
            }
        }
    }
}
