/*
 * Shows a FenvoLorProductListViewData row by hosting the FenvoLorProductListItemView composable in
 * a ComposeView. The five constructor callbacks are kept as plain function values. They are cast
 * back to their callback types when a holder is created and handed to the composable on every
 * bind. The diff hooks treat any two rows of this type as the same item.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import app.model.basket.ProductCardViewData
import app.ui.listitems.AdapterDelegate
import app.productcard.DispatchFunction
import app.product.details2.ProductAddCallback
import app.product.details2.ProductRemoveCallbackAlt
import app.product.details2.ProductSelectCallback
import app.product.details2.ProductSelectionCallback
import app.compose.recycler.BaseViewHolder
import app.swipe.ItemRelativePosition
import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import productdetail.viewdata.FenvoLorProductListViewData

/**
 * Adapter delegate for a single FenvoLorProductListViewData row, rendered in a ComposeView;
 * the callbacks are passed unchanged to the composable.
 */
class ComposeFenvoLorAdapterDelegate(
    onProductClicked: ProductSelectCallback,
    onMinusClicked: ProductAddCallback,
    onPlusClicked: ProductRemoveCallbackAlt,
    onChooseAlternativeClicked: ProductSelectionCallback,
    onProductImpression: DispatchFunction
) : AdapterDelegate<BaseViewHolder, Any>(FenvoLorProductListViewData::class) {

    /**
     * Each callback is held as a (ProductCardViewData, ItemRelativePosition) -> Unit, which
     * compiles only because each callback type is assignable to that function type;
     * createViewHolder casts each one back to the callback type its constructor parameter was
     * declared with.
     */
    private val productClickListener: (ProductCardViewData, ItemRelativePosition) -> Unit = onProductClicked
    private val minusClickListener: (ProductCardViewData, ItemRelativePosition) -> Unit = onMinusClicked
    private val plusClickListener: (ProductCardViewData, ItemRelativePosition) -> Unit = onPlusClicked
    private val chooseAlternativeClickListener: (ProductCardViewData, ItemRelativePosition) -> Unit =
        onChooseAlternativeClicked
    private val productImpressionListener: (ProductCardViewData, ItemRelativePosition) -> Unit = onProductImpression

    /**
     * Any two rows of this type count as the same item once both casts succeed; a model of another
     * type makes the cast throw ClassCastException.
     */
    override fun areItemsTheSame(
        oldModel: Any,
        newModel: Any
    ): Boolean {
        oldModel as FenvoLorProductListViewData
        newModel as FenvoLorProductListViewData
        return true
    }

    /**
     * After the same casts, every pair gets Unit rather than null as its change payload.
     */
    override fun getChangePayload(oldModel: Any, newModel: Any): Any? {
        oldModel as FenvoLorProductListViewData
        newModel as FenvoLorProductListViewData
        return Unit
    }

    /**
     * Each holder gets its own ComposeView built from the parent's context, so compositions are
     * never shared between holders.
     */
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return FenvoLorViewHolder(
            ComposeView(parent.context),
            productClickListener as ProductSelectCallback,
            plusClickListener as ProductRemoveCallbackAlt,
            minusClickListener as ProductAddCallback,
            chooseAlternativeClickListener as ProductSelectionCallback,
            productImpressionListener as DispatchFunction
        )
    }

    private inner class FenvoLorViewHolder(
        private val composeView: ComposeView,
        private val onProductClicked: ProductSelectCallback,
        private val onPlusClicked: ProductRemoveCallbackAlt,
        private val onMinusClicked: ProductAddCallback,
        private val onChooseAlternativeClicked: ProductSelectionCallback,
        private val onProductImpression: DispatchFunction
    ) : BaseViewHolder.TypedViewHolder<FenvoLorProductListViewData>(composeView, 0) {
        override fun bind(viewData: FenvoLorProductListViewData) {
            itemView.tag = "no_divider"
            // setContent replaces the previous composition, so a recycled holder shows only the
            // latest viewData together with the callbacks captured when it was created.
            composeView.setContent {
                FenvoLorProductListItemView(
                    viewData = viewData,
                    onProductClicked = onProductClicked,
                    onMinusClicked = onMinusClicked,
                    onPlusClicked = onPlusClicked,
                    onChooseAlternativeClicked = onChooseAlternativeClicked,
                    onProductImpression = onProductImpression
                )
            }
        }
    }
}
