@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.gifting.optin

import kotlin.jvm.internal.FunctionReferenceImpl
import app.gifting.optin.RequestedStampsTransferNavigateEvent as NavigateEvent
import app.gifting.ui.GiftingState
import gartatec.GartaTecCloseButtonClickEvent

/**
 * Click handler of the close button tap in the error state of the [GiftingScreen]
 *
 * Tracks a [GartaTecCloseButtonClickEvent] including the error message shown in the error
 * state of the screen.
 * Sends the Close or Done [NavigateEvent].
 */
class ErrorCloseClickHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : (String) -> Unit, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
) {
    /**
     * The close click is tracked before navigation, so it is recorded even if the event is then
     * dropped.
     */
    override fun invoke(errorMessage: String) {
        val viewModel = receiver as RequestedStampsTransferViewModel

        viewModel
            .stampGiftingAnalyticsManager
            .trackCloseButtonClickedOnError(errorMessage = errorMessage)

        val event =
            if (viewModel.gartaTecStateFlow.value is GiftingState.SuccessState) {
                NavigateEvent.Done
            } else {
                NavigateEvent.Close
            }

        viewModel.eventChannel.postValue(event)
    }
}
