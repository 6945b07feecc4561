/*
 * Bound (ListItem, Int) -> Unit reference that turns a tap on a list item into a ProductSelected
 * event on the bound AlternativeIngredientViewModel's eventChannel.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.alternatives

import app.cooking.AlternativeIngredientEvent
import app.cooking.AlternativeIngredientViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.listing.ListItem
import app.product.Product

class ShoppableClickFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ListItem, Int) -> Unit {

    override fun invoke(p0: ListItem, p1: Int) {
        val alternativeIngredientViewModel = this.receiver as AlternativeIngredientViewModel
        // Items that are not a Product post nothing, and the Int argument is never read.
        val product = if (p0 is Product) p0 else null
        if (product != null) {
            alternativeIngredientViewModel.eventChannel.post(AlternativeIngredientEvent.ProductSelected(product))
        }
    }
}
