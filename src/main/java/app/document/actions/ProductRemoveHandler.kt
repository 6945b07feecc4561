@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.document.actions

import app.model.basket.ProductCardViewData
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition
import alvovan.AlvoVanViewModel

class ProductRemoveHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<ItemRelativePosition, ProductCardViewData, Unit> {

    override fun invoke(p0: ItemRelativePosition, p1: ProductCardViewData) {
        // Throws ClassCastException if the bound receiver is not a AlvoVanViewModel.
        val alvoVanViewModel = receiver as AlvoVanViewModel
        // The item is removed from the presenter before updateItems, so the refreshed list no
        // longer shows it.
        alvoVanViewModel.productCollectionPresenter.remove(p0, p1, p1.title)
        alvoVanViewModel.updateItems()
    }
}
