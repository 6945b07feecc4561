/*
 * Shows a CrossSellLaneViewData lane by hosting the CrossSellLane composable in a ComposeView. Its
 * four constructor callbacks are stored as function values, cast back to their declared types in
 * createViewHolder and passed to the composable on each bind. Any two lanes count as the same
 * item, and every change carries Unit as its payload.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import app.model.basket.ProductCardViewData
import app.ui.listitems.AdapterDelegate
import app.product.details2.FragmentCallback
import app.product.details2.ProductChangeCallback
import app.product.details2.ProductRemoveCallback
import app.product.details2.SwitchableProductCallback
import app.compose.recycler.BaseViewHolder
import app.swipe.ItemRelativePosition
import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import productdetails.presentation.CrossSellLaneViewData

class ProductCrossSellComposeLaneAdapterDelegate(
    onProductClicked: ProductChangeCallback,
    onMinusClicked: SwitchableProductCallback,
    onPlusClicked: ProductRemoveCallback,
    onProductImpression: FragmentCallback
) : AdapterDelegate<BaseViewHolder, Any>(CrossSellLaneViewData::class) {

    /**
     * Stored as (ProductCardViewData, ItemRelativePosition) -> Unit; createViewHolder casts each
     * back to the callback type its constructor parameter was declared with.
     */
    private val productClickListener: (ProductCardViewData, ItemRelativePosition) -> Unit = onProductClicked
    private val plusClickListener: (ProductCardViewData, ItemRelativePosition) -> Unit = onPlusClicked
    private val minusClickListener: (ProductCardViewData, ItemRelativePosition) -> Unit = onMinusClicked
    private val productImpressionListener: (ProductCardViewData, ItemRelativePosition) -> Unit = onProductImpression

    /**
     * True for every pair once both casts pass; a model of another type throws ClassCastException.
     */
    override fun areItemsTheSame(oldModel: Any, newModel: Any): Boolean {
        oldModel as CrossSellLaneViewData
        newModel as CrossSellLaneViewData
        return true
    }

    /**
     * Declared non-null here and always returns Unit as the payload.
     */
    override fun getChangePayload(oldModel: Any, newModel: Any): Any {
        oldModel as CrossSellLaneViewData
        newModel as CrossSellLaneViewData
        return Unit
    }

    /**
     * A new ComposeView is created per holder from the parent's context.
     */
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return CrossSellViewHolder(
            ComposeView(parent.context),
            productClickListener as ProductChangeCallback,
            plusClickListener as ProductRemoveCallback,
            minusClickListener as SwitchableProductCallback,
            productImpressionListener as FragmentCallback
        )
    }

    private inner class CrossSellViewHolder(
        private val composeView: ComposeView,
        private val onProductClicked: ProductChangeCallback,
        private val onPlusClicked: ProductRemoveCallback,
        private val onMinusClicked: SwitchableProductCallback,
        private val onProductImpression: FragmentCallback
    ) : BaseViewHolder.TypedViewHolder<CrossSellLaneViewData>(composeView, 0) {
        override fun bind(viewData: CrossSellLaneViewData) {
            itemView.tag = "no_divider"
            // Each bind replaces the composition with one built from the new viewData.
            composeView.setContent {
                CrossSellLane(
                    viewData = viewData,
                    onProductClicked = onProductClicked,
                    onMinusClicked = onMinusClicked,
                    onPlusClicked = onPlusClicked,
                    onProductImpression = onProductImpression
                )
            }
        }
    }
}
