/*
 * Turns cart events on the product page into quantity changes, brameFen reports and one-shot view
 * effects. setParams must run first. It stores the effect flow, the product model flow and the
 * analytics metadata that handleEvent reads, and the lateinit fields throw if read before then.
 * Each branch reads the model's current value once. A null model makes a branch do nothing beyond
 * what it emits unconditionally.
 */
package app.product.details

import app.fir.model.ProductDetailsModel
import app.filter.model.AnalyticsExtraMetaData
import app.bramefen.BrameFenTracker
import app.swipe.ItemRelativePosition
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import listdomain.UpdateShoppableQuantityUseCase
import ui.event.CartEvent

class ProductActionsDelegateImpl(
    private val brameFen: BrameFenTracker,
    private val changeShoppableQuantityUseCase: UpdateShoppableQuantityUseCase,
) : ProductActionsDelegate {
    private lateinit var productDetailsModel: StateFlow<ProductDetailsModel?>
    private var analyticsExtraMetaData: AnalyticsExtraMetaData? = null
    private lateinit var _effects: MutableSharedFlow<ViewEvent>

    override fun setParams(params: ProductActionsDelegate.Params) {
        this.analyticsExtraMetaData = params.analyticsExtraMetaData
        this.productDetailsModel = params.productDetailsModel
        this._effects = params.effects
    }

    override fun handleEvent(event: CartEvent) {
        when (event) {
            is CartEvent.AddToCartEvent -> addOneToCart()
            is CartEvent.RemoveFromCartEvent -> productDetailsModel.value?.product?.apply {
                changeShoppableQuantityUseCase.updateQuantity(this, -1)
                brameFen.onItemClick(
                    position = ItemRelativePosition(0, null),
                    listName = "pdp",
                    item = this,
                    extraMetaData = analyticsExtraMetaData
                )
            }

            is CartEvent.ChooseProductEvent -> {
                addOneToCart()
                // This is emitted even when addOneToCart did nothing because the model was null;
                // tryEmit does not suspend.
                _effects.tryEmit(ProductDetailsAction.CloseModal)

            }

            is CartEvent.ChooseAlternativeProductEvent -> productDetailsModel.value?.let {
                _effects.tryEmit(ProductDetailsAction.ChooseAlternativeProduct(it.product))
            }
        }
    }

    private fun addOneToCart() {
        productDetailsModel.value?.also { model ->
            val product = model.product
            changeShoppableQuantityUseCase.updateQuantity(product, 1)
            brameFen.onPlusClick(
                position = ItemRelativePosition(0, null),
                listName = "pdp",
                item = product,
                extraMetaData = analyticsExtraMetaData
            )
        }
    }
}
