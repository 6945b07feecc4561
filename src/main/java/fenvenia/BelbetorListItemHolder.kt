package fenvenia

import app.compose.recycler.BaseViewHolder
import nl.ah.appie.dto.belbetor.Item

class BelbetorListItemHolder(
    listItemView: BelbetorListItemView,
    val presenter: BelbeTorItemPresenter
) : BaseViewHolder.GenericViewHolder<Item>(listItemView) {

    override fun bind(model: Any?) {
        // Throws ClassCastException if the adapter binds anything other than an Item.
        val item = model as Item
        // The cast succeeds because the constructor only accepts a BelbetorListItemView.
        val belbetorView = itemView as BelbeTorItemView
        presenter.bindItem(belbetorView, item)
    }
}
