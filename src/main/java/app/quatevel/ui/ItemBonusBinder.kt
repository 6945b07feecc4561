@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.quatevel.ui

import app.quatevel.state.OfferListItem.OfferProductCardListItemViewData as OfferProductListItem
import app.quatevel.viewmodel.QuateVelEvent
import app.draderex.QuateVelViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.product.ActivationState
import app.product.ProductDetails
import app.swipe.ItemRelativePosition

class ItemBonusBinder(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (ItemRelativePosition, OfferProductListItem) -> Unit {
    /**
     * Tracks the product binding, then sends a ProductBound event whose flag marks promoted items
     * or bonus box offers not yet activated.
     */
    override fun invoke(position: ItemRelativePosition, item: OfferProductListItem) {
        val viewModel = receiver as QuateVelViewModel
        val product = item.offerProductCardViewData
        val title = product.title
        viewModel.productCollectionPresenter.trackProductBinding(position, product, title)
        val details = item.offerProductCardViewData.details
        // Flagged when promoted, or when a bonus box offer has a state other than activated
        if (details.isPromoted || (details.promotionType == ProductDetails.PromotionType.BONUS_BOX && details.activationState != null && details.activationState != ActivationState.ACTIVATED)) {
            // trySend does not suspend and fails when the channel has no room; it is called once per
            // bind.
            viewModel.offerActionChannel.trySend(QuateVelEvent.ProductBound(details, true))
        } else {
            viewModel.offerActionChannel.trySend(QuateVelEvent.ProductBound(details, false))
        }
    }
}
