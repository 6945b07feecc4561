/*
 * Handles a product card click. It notifies the product collection presenter with the position,
 * the card and the card's lane title, then posts ProductDetails2 with the card's details.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.home.Destination
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

public class OnProductClicked(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(
        itemRelativePosition: ItemRelativePosition,
        productCardViewData: ProductCardViewData
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        // The lane title is read from the card itself rather than supplied by the caller.
        viewModel.productCollectionPresenter.onProductClicked(
            position = itemRelativePosition,
            product = productCardViewData,
            laneTitle = productCardViewData.laneTitle
        )
        // Posted after the presenter call, so if onProductClicked throws, no navigation is posted.
        viewModel.eventChannel.post(Destination.ProductDetails2(productCardViewData.details))
    }
}
