@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.gifting.optin

import kotlin.jvm.internal.FunctionReferenceImpl
import app.gifting.optin.RequestedStampsTransferNavigateEvent as NavigateEvent
import gartatec.GartaTecErrorActionButtonClickEvent

/**
 * Click handler of the error action button tap in the error state of the [GiftingScreen]
 *
 * Tracks a [GartaTecErrorActionButtonClickEvent] including the action button text
 * and error message shown in the error state of the screen.
 * Sends the .OpenCampaignDetail navigation event.
 */
class ErrorActionClickHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : (String, String) -> Unit, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
) {
    override fun invoke(
        buttonText: String,
        errorMessage: String,
    ) {
        val viewModel = receiver as RequestedStampsTransferViewModel

        viewModel
            .stampGiftingAnalyticsManager
            .trackErrorActionButtonClick(buttonText, errorMessage)

        // trySend does not block the click, and an event that does not fit in the channel is lost.
        viewModel.eventChannel.postValue(
            NavigateEvent.CampaignDetail(
                campaignId = viewModel.gartaTecModel.stampProgramId,
            ),
        )
    }
}
