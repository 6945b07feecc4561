/*
 * Bound two-argument function reference that reports an impression of a product card to the bound
 * AlternativeIngredientViewModel's tracker. It changes no selection and posts no event.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.alternatives

import app.cooking.AlternativeIngredientViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class ProductCardUpdateFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ItemRelativePosition, ProductCardViewData) -> Unit {

    /**
     * The receiver must be an AlternativeIngredientViewModel, or the cast throws
     * ClassCastException.
     */
    override fun invoke(p0: ItemRelativePosition, p1: ProductCardViewData) {
        val alternativeIngredientViewModel = this.receiver as AlternativeIngredientViewModel
        val details = p1.product
        val title = p1.title
        val badge = p1.badge
        alternativeIngredientViewModel.tracker.trackImpression(p0, title, details, badge)
    }
}
