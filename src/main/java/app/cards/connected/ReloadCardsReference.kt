@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cards.connected

import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.debitcard.tracking.DeleteCardReceipt
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch

// Bound function reference: tracks the event and starts the delete coroutine on the receiver
private class ReloadCardsReference(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String?,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    Function0<Unit> {
    /**
     * The receipt is tracked on the calling thread before the delete work is started.
     */
    override fun invoke() {
        val viewModel = receiver as DeleteCardViewModel
        viewModel.eventTracker.track(DeleteCardReceipt())
        // The delete runs on the default dispatcher within the view model scope, so clearing the
        // view model cancels it.
        viewModel.viewModelScope.launch(context = Dispatchers.Default) {
            DeleteCardCoroutine(viewModel = viewModel).invoke()
        }
    }
}
