@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.document.actions

import androidx.lifecycle.viewModelScope
import app.model.basket.ProductCardViewData
import alvovan.AlvoVanViewModel
import alvovan.OnPlusClickedContinuation
import kotlinx.coroutines.Dispatchers
import coroutine.launch
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition

/**
 * Callable reference bound to a AlvoVanViewModel; the constructor arguments only describe the
 * reference and are passed through to FunctionReferenceImpl unchanged.
 */
class ItemActionWithRefresh(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    boundReceiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(position: ItemRelativePosition, item: ProductCardViewData) {
        // The bound receiver must be a AlvoVanViewModel, otherwise this cast throws
        // ClassCastException on every call.
        val viewModel = receiver as AlvoVanViewModel
        viewModel.productCollectionPresenter.onItemAction(
            itemRelativePosition = position,
            item = item,
            deeplink = item.title
        )
        // Runs after the presenter has handled the action, so the refreshed items already include
        // its effect.
        viewModel.updateItems()
        // Started last on the default dispatcher, so the continuation never blocks the caller and
        // can finish after invoke returns.
        viewModel.viewModelScope.launch(
            Dispatchers.Default,
            block = OnPlusClickedContinuation(viewModel, item, null)
        )
    }
}
