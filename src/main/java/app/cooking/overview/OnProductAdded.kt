/*
 * Forwards a product-added callback to the view model's productCollectionPresenter. It passes the
 * relative position, the product card and the lane title read from that same card, and posts
 * nothing to the event channel.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The constructor takes its parameters in a different order from the superclass, and the
 * FunctionReferenceImpl call reorders them to arity, receiver, owner, name, signature, flags.
 */
public class OnProductAdded(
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
        viewModel.productCollectionPresenter.onProductAdded(
            position = position,
            product = product,
            laneTitle = product.laneTitle
        )
    }
}
