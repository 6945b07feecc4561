/*
 * Shows related virtual bundles in a Compose lane. The delegate keeps four product callbacks and
 * hands them to each ViewHolder it creates. The holder wraps a ComposeView, and on every bind it
 * sets content that calls VirtualBundlesLaneHost inside AppTheme with the item and the holder
 * itself. Any two items count as the same item, and every change reports a Unit payload.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.product.details2.ProductAddHandler
import app.product.details2.ProductCardClickHandler
import app.product.details2.ProductClickHandler
import app.product.details2.ProductQuantityCallback
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import app.theme5.AppThemeFromSettings as AppTheme
import productdetail.viewdata.RelatedVirtualBundlesViewData

/**
 * Adapter delegate for the Compose product lane that displays related virtual bundles.
 */
internal class ProductVirtualBundlesComposeLaneAdapterDelegate(
    onProductClicked: (ProductQuantityCallback),
    onMinusClicked: (ProductClickHandler),
    onPlusClicked: (ProductAddHandler),
    onProductImpression: (ProductCardClickHandler),
) : AdapterDelegate<BaseViewHolder, RelatedVirtualBundlesViewData>(RelatedVirtualBundlesViewData::class) {

    /**
     * Event handler for when a product is clicked.
     */
    private val onProductClicked = onProductClicked

    /**
     * Event handler for when the minus button of a product is clicked.
     */
    private val onMinusClicked = onMinusClicked

    /**
     * Event handler for when the plus button of a product is clicked.
     */
    private val onPlusClicked = onPlusClicked

    /**
     * Event handler for when a product impression is detected.
     */
    private val onProductImpression = onProductImpression

    /**
     * This always returns true, whatever the two lanes contain.
     */
    override fun isItemSame(
        oldItem: RelatedVirtualBundlesViewData,
        newItem: RelatedVirtualBundlesViewData,
    ) = true

    /**
     * Every change gives the same Unit payload.
     */
    override fun getChangePayload(
        oldItem: RelatedVirtualBundlesViewData,
        newItem: RelatedVirtualBundlesViewData,
    ) = Unit

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<out RelatedVirtualBundlesViewData> {
        // The arguments are passed by name because the constructor orders plus before minus,
        // unlike this delegate; their distinct types also keep them from being swapped.
        return ViewHolder(
            composeView = ComposeView(parent.context),
            onProductClicked = this.onProductClicked,
            onPlusClicked = this.onPlusClicked,
            onMinusClicked = this.onMinusClicked,
            onProductImpression = this.onProductImpression,
        )
    }

    /**
     * Each holder keeps its own references to the callbacks it receives.
     */
    class ViewHolder(
        private val composeView: ComposeView,
        private val onProductClicked: (ProductQuantityCallback),
        private val onPlusClicked: (ProductAddHandler),
        private val onMinusClicked: (ProductClickHandler),
        private val onProductImpression: (ProductCardClickHandler),
    ) : BaseViewHolder.TypedViewHolder<RelatedVirtualBundlesViewData>(composeView) {

        override fun bind(item: RelatedVirtualBundlesViewData) {
            // Calling setContent on each bind replaces the previous lane content with the newly
            // bound item.
            composeView.setContent {
                AppTheme {
                    // The qualified this@ViewHolder passes the holder instance itself, even inside
                    // lambdas that may bring their own receiver.
                    VirtualBundlesLaneHost(
                        laneViewData = item,
                        holder = this@ViewHolder,
                    )
                }
            }
        }
    }
}
