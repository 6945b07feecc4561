@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.gifting.optin

import kotlin.jvm.internal.FunctionReferenceImpl
import app.gifting.optin.RequestedStampsTransferNavigateEvent as NavigateEvent
import stamp.gifting.events.StampGiftingSuccessActionButtonClickEvent

/**
 * Click listener handling the action button tap in success state of the [GiftingScreen]
 *
 * Tracks a [StampGiftingSuccessActionButtonClickEvent] including the action button text shown
 * in the success state of the screen. Sends the .OpenCampaignDetail navigation event.
 */
class SuccessActionClickHandler(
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
    override fun invoke(buttonText: String) {
        val viewModel = receiver as RequestedStampsTransferViewModel

        viewModel
            .stampGiftingAnalyticsManager
            .trackSuccessActionButtonClick(buttonText)

        // trySend never suspends, so if the channel cannot take the event right now it is dropped
        // and not queued.
        viewModel.eventChannel.postValue(
            NavigateEvent.CampaignDetail(
                campaignId = viewModel.gartaTecModel.stampProgramId,
            ),
        )
    }
}
