/*
 * Bound function reference for a card's secondary action. It starts a ProductActionTask for the
 * item's product on the view model's scope, then reports the position, product and title to
 * productCollectionPresenter. It builds the same task as ItemActionLauncher; the only difference
 * is the tracking call it makes.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.quatevel.ui

import androidx.lifecycle.viewModelScope
import app.quatevel.state.OfferListItem.OfferProductCardListItemViewData as OfferProductListItem
import app.draderex.QuateVelViewModel
import app.quatevel.viewmodel.ProductActionTask
import app.coroutine.CoroutineLauncher
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition

class ItemSecondaryActionLauncher(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (ItemRelativePosition, OfferProductListItem) -> Unit {
    override fun invoke(position: ItemRelativePosition, item: OfferProductListItem) {
        val viewModel = receiver as QuateVelViewModel
        // Cancelled with viewModelScope; the receiver cast throws unless it is a
        // QuateVelViewModel.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ProductActionTask(viewModel, item.offerProductCardViewData, null), 3)
        val product = item.offerProductCardViewData
        val title = product.title
        // Tracking happens after the launch call returns, within the same invocation, and uses the
        // same product object that was given to the task.
        viewModel.productCollectionPresenter.trackProductSecondaryAction(position, product, title)
    }
}
