/*
 * Adapter delegate that builds BelbetorListItemHolder rows for Item objects, all sharing one
 * BelbeTorItemPresenter. A replaceable filter narrows which Items it claims, and the barcode
 * decides row identity. When a row is recycled, the holder's presenter unbinds the view; release
 * only forwards to the collapsible cards presenter.
 */
package nl.ah.appie.belbetor.list.listitem

import android.view.ViewGroup
import app.ui.listitems.AdapterDelegate
import cards.CollapsibleCardsPresenter
import nl.ah.appie.dto.belbetor.Item
import fenvenia.BelbeTorItemPresenter
import fenvenia.BelbeTorItemView
import fenvenia.BelbetorListItemHolder
import fenvenia.BelbetorListItemView
import app.compose.recycler.BaseViewHolder

class BelbetorListItemAdapterDelegate(
    val presenter: BelbeTorItemPresenter,
    val collapsibleCardsPresenter: CollapsibleCardsPresenter,
) : AdapterDelegate<BaseViewHolder, Item>(Item::class){

    /**
     * Accepts every Item by default. Items rejected by a reassigned filter are not claimed by this
     * delegate.
     */
    var filter: (Item) -> Boolean = { true }

    /**
     * Two items with equal barcodes count as the same row even when their other fields differ.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item) =
        oldItem.barcode == newItem.barcode

    override fun isForViewType(item: Any) = item is Item && filter(item)

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        BelbetorListItemHolder(BelbetorListItemView(parent.context), presenter)

    fun release() {
        collapsibleCardsPresenter.release()
    }

    /**
     * A recycled holder's item is unbound from its view.
     */
    override fun onHolderRecycled(holder: BaseViewHolder) {
        // Smart-casts the holder, so a holder of any other type throws ClassCastException here.
        holder as BelbetorListItemHolder
        val bindItem = holder.presenter
        bindItem.unbindItem(holder.itemView as BelbeTorItemView)
    }
}
