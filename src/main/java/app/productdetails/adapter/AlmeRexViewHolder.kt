/*
 * Binds an AlmeRexViewData into the AlmeRexView held by the binding. bind writes the item's
 * use-before day count into the view and sets a DeferredAction, built from this holder and the
 * view, as the view's click listener. The best-before handler is stored once in init.
 */
package app.productdetails.adapter

import app.compose.recycler.BaseViewHolder.TypedViewHolder
import app.product.details2.ScannedResultChannelHandler
import app.ui.components.DeferredAction
import app.viewbinding.AlmeRexBinding
import nl.ah.appie.product.details.ui.view.almerex.AlmeRexView
import productdetail.viewdata.AlmeRexViewData

class AlmeRexViewHolder(
    val binding: AlmeRexBinding,
    onBestBeforeClickListener: ScannedResultChannelHandler
) : TypedViewHolder<AlmeRexViewData>(binding.getRoot()) {
    val onBestBeforeClick: ScannedResultChannelHandler

    init {
        this.onBestBeforeClick = onBestBeforeClickListener
    }

    override fun bind(item: AlmeRexViewData) {
        val view: AlmeRexView = this.binding.almeRexView
        view.setBestBeforeDaysNumber(item.useBeforeDaysNumber)
        // A new DeferredAction is made on each bind and replaces the previous listener when the
        // holder is recycled.
        view.setOnClickListener(DeferredAction(2, this, view))
    }
}
