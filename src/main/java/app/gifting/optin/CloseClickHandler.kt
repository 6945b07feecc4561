@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.gifting.optin

import kotlin.jvm.internal.FunctionReferenceImpl
import app.gifting.optin.RequestedStampsTransferNavigateEvent as NavigateEvent
import app.gifting.ui.GiftingState

/**
 * Click listener handling the close button tap of the [GiftingScreen]
 *
 * Sends the Done [NavigateEvent] in the success state, else the Close one.
 */
class CloseClickHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : () -> Unit, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
) {
    /**
     * Sends no analytics, unlike the close handler used in the error state.
     */
    override fun invoke() {
        val viewModel = receiver as RequestedStampsTransferViewModel

        val event =
            if (viewModel.gartaTecStateFlow.value is GiftingState.SuccessState) {
                NavigateEvent.Done
            } else {
                NavigateEvent.Close
            }
        viewModel.eventChannel.postValue(event)
    }
}
