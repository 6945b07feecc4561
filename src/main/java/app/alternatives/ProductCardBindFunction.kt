package app.alternatives

import app.cooking.AlternativeIngredientEvent
import app.cooking.AlternativeIngredientViewModel
import app.functions.FunctionReferenceBase
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class ProductCardBindFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceBase(arity, flags, owner, receiver, name, signature), (ItemRelativePosition, ProductCardViewData) -> Unit {

    /**
     * Order matters: the selection is stored before tracking and the event post, so anything
     * reacting to ProductClicked already sees the new selectedRow.
     */
    override fun invoke(p0: ItemRelativePosition, p1: ProductCardViewData) {
        // The receiver must be an AlternativeIngredientViewModel; any other receiver throws
        // ClassCastException here.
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
