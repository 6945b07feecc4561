/*
 * Bound function reference that takes a card's relative position and an AlvoVan list item, and
 * passes the item's content description and model, together with that position, to the view
 * model's brameFenTracker as a shown item. It only reads view data from the item and keeps no
 * state of its own.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.quatevel.ui

import app.quatevel.state.OfferListItem.OfferAlvoVanCardListItemViewData as OfferAlvoVanListItem
import app.draderex.QuateVelViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition

class ItemPositionBinder(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (ItemRelativePosition, OfferAlvoVanListItem) -> Unit {
    override fun invoke(position: ItemRelativePosition, item: OfferAlvoVanListItem) {
        // Throws ClassCastException unless the bound receiver is a QuateVelViewModel.
        val viewModel = receiver as QuateVelViewModel
        val viewData = item.offerAlvoVanCardViewData
        val alvoVanModel = viewData.alvoVanModel
        val contentDescription = viewData.contentDescription
        viewModel.brameFenTracker.trackItemShown(position, contentDescription, null, alvoVanModel)
    }
}
