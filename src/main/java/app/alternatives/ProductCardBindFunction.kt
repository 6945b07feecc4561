/*
 * Bound two-argument function reference for a tapped product card. Invoke records the card's
 * product as the selected row of the bound AlternativeIngredientViewModel. It then reports a click
 * to that view model's tracker and posts a ProductClicked event for the product.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.alternatives

import app.cooking.AlternativeIngredientEvent
import app.cooking.AlternativeIngredientViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The constructor takes flags second but passes it last to FunctionReferenceImpl, so callers must
 * follow this order.
 */
class ProductCardBindFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ItemRelativePosition, ProductCardViewData) -> Unit {

    override fun invoke(p0: ItemRelativePosition, p1: ProductCardViewData) {
        val alternativeIngredientViewModel = this.receiver as AlternativeIngredientViewModel
        val product = p1.product
        alternativeIngredientViewModel.selectedRow.value = product
        val details = p1.product
        val title = p1.title
        val badge = p1.badge
        alternativeIngredientViewModel.tracker.trackClick(p0, title, details, badge)
        alternativeIngredientViewModel.eventChannel.post(AlternativeIngredientEvent.ProductClicked(p1.product))
    }
}
