/*
 * Shows a lane of product variants inside a ComposeView. Each holder stores the four product
 * callbacks it was given. On every bind, it sets Compose content that wraps VariantLaneHost in
 * AppTheme.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.product.details2.ProductViewCallback
import app.ui.fragment.SynoVexAction
import app.ui.listitems.AdapterDelegate
import app.quantity2.DispatchLambda
import app.quantity2.ProductActionHandler
import app.compose.recycler.BaseViewHolder
import app.theme5.AppThemeFromSettings as AppTheme
import productdetail.viewdata.VariantLaneViewData

/**
 * Adapter delegate for the Compose product lane that displays product variants.
 */
internal class ProductVariantComposeLaneAdapterDelegate(
    private val onProductClicked: (DispatchLambda),
    private val onMinusClicked: (ProductActionHandler),
    private val onPlusClicked: (SynoVexAction),
    private val onProductImpression: (ProductViewCallback),
) : AdapterDelegate<BaseViewHolder, VariantLaneViewData>(VariantLaneViewData::class) {

    /**
     * This always returns true, so any two VariantLaneViewData count as the same item.
     */
    override fun isItemSame(oldItem: VariantLaneViewData, newItem: VariantLaneViewData) = true

    /**
     * Combined with the constant identity above, every change is reported with the same Unit
     * payload.
     */
    override fun getChangePayload(oldItem: VariantLaneViewData, newItem: VariantLaneViewData) = Unit

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<out VariantLaneViewData> {
        // Named arguments matter here because the holder declares plus before minus while this
        // delegate declares minus before plus.
        return ViewHolder(
            composeView = ComposeView(parent.context),
            onProductClicked = onProductClicked,
            onPlusClicked = onPlusClicked,
            onMinusClicked = onMinusClicked,
            onProductImpression = onProductImpression,
        )
    }

    class ViewHolder(
        private val composeView: ComposeView,
        private val onProductClicked: (DispatchLambda),
        private val onPlusClicked: (SynoVexAction),
        private val onMinusClicked: (ProductActionHandler),
        private val onProductImpression: (ProductViewCallback),
    ) : BaseViewHolder.TypedViewHolder<VariantLaneViewData>(composeView) {

        /**
         * Each bind calls setContent again with the new item, replacing the composition from the
         * previous bind.
         */
        override fun bind(item: VariantLaneViewData) {
            composeView.setContent {
                // VariantLaneHost receives the bound item together with the holder reference taken
                // inside the content lambda.
                AppTheme(content = {
                    val laneViewData = item
                    val holder = this
                    VariantLaneHost(laneViewData, holder)
                })
            }
        }
    }
}
