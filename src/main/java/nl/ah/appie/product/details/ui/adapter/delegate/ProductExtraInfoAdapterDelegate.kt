/*
 * Binds a ProductExtraInfoViewData item to a NixFooterViewHolder in a new ComposeView. It gives
 * the holder the click callback and the showDivider flag fixed at construction, so every holder
 * from one delegate shares the same divider setting.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import app.productdetails.adapter.NixFooterViewHolder
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import nl.ah.appie.product.details.ui.view.ReloadRequestHandler
import productdetail.viewdata.ProductExtraInfoViewData

class ProductExtraInfoAdapterDelegate(
    onNixFooterClickListener: ReloadRequestHandler,
    private val showDivider: Boolean
) : AdapterDelegate<BaseViewHolder, Any>(viewDataClass = ProductExtraInfoViewData::class) {

    /**
     * Stored as () -> Unit and cast back to ReloadRequestHandler for each holder.
     */
    private val onNixFooterClickListener: () -> Unit = onNixFooterClickListener

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return NixFooterViewHolder(
            ComposeView(parent.context),
            onNixFooterClickListener as ReloadRequestHandler,
            showDivider
        )
    }

    /**
     * Items match when their hqId values are equal; a model of another type fails the cast.
     */
    override fun areItemsTheSame(oldModel: Any, newModel: Any): Boolean {
        oldModel as ProductExtraInfoViewData
        newModel as ProductExtraInfoViewData
        return oldModel.hqId == newModel.hqId
    }
}
