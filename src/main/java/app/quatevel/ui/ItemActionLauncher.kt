@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.quatevel.ui

import androidx.lifecycle.viewModelScope
import app.quatevel.state.OfferListItem.OfferProductCardListItemViewData as OfferProductListItem
import app.draderex.QuateVelViewModel
import app.quatevel.viewmodel.ProductActionTask
import app.coroutine.CoroutineLauncher
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition

class ItemActionLauncher(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (ItemRelativePosition, OfferProductListItem) -> Unit {
    /**
     * Starts the product action task first, then records analytics, so tracking runs even while
     * the task is still pending.
     */
    override fun invoke(position: ItemRelativePosition, item: OfferProductListItem) {
        val viewModel = receiver as QuateVelViewModel
        // The task is tied to viewModelScope and is cancelled with the view model; the receiver
        // must be a QuateVelViewModel.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ProductActionTask(viewModel, item.offerProductCardViewData, null), 3)
        val product = item.offerProductCardViewData
        val title = product.title
        viewModel.productCollectionPresenter.trackProductAction(position, product, title)
    }
}
