package app.productdetails.adapter

import androidx.compose.ui.platform.ComposeView
import app.compose.recycler.BaseViewHolder.TypedViewHolder
import productdetail.viewdata.ProductExtraInfoViewData

class NixFooterViewHolder(
    val view: ComposeView,
    onNixFooterClick: () -> Unit,
    val showFooter: Boolean
) : TypedViewHolder<ProductExtraInfoViewData>(view) {
    val onNixFooterClick: Function0<Unit>

    init {
        this.onNixFooterClick = onNixFooterClick
    }

    override fun bind(item: ProductExtraInfoViewData) {
        // Each bind replaces the whole composition with the new item.
        view.setContent {
            NixFooterHolderContent(
                item,
                this@NixFooterViewHolder
            ).invoke()
        }
    }
}
