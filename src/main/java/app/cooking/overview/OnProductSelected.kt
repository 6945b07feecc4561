/*
 * Reports a product selection to the product collection presenter, using the card's own lane
 * title, and then posts ProductAlvoVan with the card's details.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.home.Destination
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

public class OnProductSelected(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(
        position: ItemRelativePosition,
        product: ProductCardViewData
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        viewModel.productCollectionPresenter.onProductSelected(
            position = position,
            product = product,
            laneTitle = product.laneTitle
        )
        // This follows the same presenter-then-navigate order as the click handler but uses a
        // different presenter method and destination. Navigation is posted only if
        // onProductSelected returns normally.
        viewModel.eventChannel.post(Destination.ProductAlvoVan(product.details))
    }
}
