@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.quatevel.ui

import androidx.lifecycle.viewModelScope
import app.quatevel.state.OfferListItem.OfferProductCardListItemViewData as OfferProductListItem
import app.quatevel.viewmodel.ActivationClickTask
import app.draderex.QuateVelViewModel
import app.coroutine.CoroutineLauncher
import kotlin.jvm.internal.FunctionReferenceImpl

class ItemClickLauncher(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (OfferProductListItem) -> Unit {
    /**
     * Runs on the view model's scope, so the activation task is cancelled when the view model is
     * cleared. The receiver must be a QuateVelViewModel or the cast throws.
     */
    override fun invoke(item: OfferProductListItem) {
        val viewModel = receiver as QuateVelViewModel
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ActivationClickTask(viewModel, item, null), 3)
    }
}
