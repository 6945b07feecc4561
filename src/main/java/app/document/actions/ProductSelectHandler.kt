/*
 * Acts as a bound function reference whose receiver must be an AlvoVanViewModel. A call first
 * records the selection with the product collection presenter, passing the product title. It then
 * emits a CampaignDetailDestination event carrying the product details.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.document.actions

import app.model.basket.ProductCardViewData
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition
import alvovan.AlvoVanViewModel
import alvovan.Destination

class ProductSelectHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<ItemRelativePosition, ProductCardViewData, Unit> {

    override fun invoke(p0: ItemRelativePosition, p1: ProductCardViewData) {
        // A receiver of any other type fails with ClassCastException, and neither step then runs.
        val alvoVanViewModel = receiver as AlvoVanViewModel
        alvoVanViewModel.productCollectionPresenter.select(p0, p1, p1.title)
        alvoVanViewModel.mutableEvents.emit(Destination.CampaignDetailDestination(p1.details))
    }
}
