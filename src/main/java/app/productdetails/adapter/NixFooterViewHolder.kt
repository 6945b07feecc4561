/*
 * Binds product extra-info data into a ComposeView by setting NixFooterHolderContent as its
 * content on every bind. The click callback and the showFooter flag are fixed at construction.
 * They are read from this holder during composition, so they are the same for every item it binds.
 */
package app.productdetails.adapter

import androidx.compose.ui.platform.ComposeView
import app.compose.recycler.BaseViewHolder.TypedViewHolder
import nl.ah.appie.product.details.ui.view.ReloadRequestHandler
import productdetail.viewdata.ProductExtraInfoViewData

class NixFooterViewHolder(
    val view: ComposeView,
    onNixFooterClick: ReloadRequestHandler,
    val showFooter: Boolean
) : TypedViewHolder<ProductExtraInfoViewData>(view) {
    val onNixFooterClick: Function0<Unit>

    init {
        this.onNixFooterClick = onNixFooterClick as Function0<Unit>
    }

    override fun bind(item: ProductExtraInfoViewData) {
        view.setContent {
            NixFooterHolderContent(
                item,
                this@NixFooterViewHolder
            ).invoke()
        }
    }
}
