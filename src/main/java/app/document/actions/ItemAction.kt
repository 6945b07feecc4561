@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.document.actions

import app.model.basket.ProductCardViewData
import alvovan.AlvoVanViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition

/**
 * Plain click variant: it forwards to the presenter, with no item refresh and no background work.
 */
class ItemAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    boundReceiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    /**
     * The item title is passed as the click deeplink; the receiver must be a AlvoVanViewModel.
     */
    override fun invoke(position: ItemRelativePosition, item: ProductCardViewData) {
        (receiver as AlvoVanViewModel).productCollectionPresenter.onItemClick(
            itemRelativePosition = position,
            item = item,
            clickDeeplink = item.title
        )
    }
}
