/*
 * Sends a stamp transfer request from the view model and turns the outcome into UI output. A
 * BalanceChange tracks the success page, then replaces the screen state with a success screen
 * built from the result and the last Valid validation. A BalanceErrorOutcome instead posts an
 * error dialog event and leaves the state alone.
 */
package app.gifting.optin

import androidx.lifecycle.viewModelScope
import app.gifting.GiftingState as GiftingContent
import app.gifting.optin.RequestedStampsTransferNavigateEvent as NavigateEvent
import app.gifting.ui.GiftingState
import kotlinx.coroutines.launch
import app.loyalty.BalanceOutcome
import app.dalvolor.StampTransferState
import app.navigation.NavigationRequest

internal fun RequestedStampsTransferViewModel.requestStampTransfer(
    code: String,
    programId: Int,
) {
    viewModelScope.launch {
        // A failed transfer call leaves the state untouched
        gartaTecRequestTransferUseCase(
            programId = programId,
            stampCode = code,
        ).onSuccess { result ->
            when (result) {
                is BalanceOutcome.BalanceChange -> {
                    stampGiftingAnalyticsManager.eventTracker.track(
                        NavigationRequest(
                            "/zegels-weggeven-gelukt"
                        )
                    )

                    // Precondition: validateRequestedStamps must already have stored a Valid
                    // result, because reading this lateinit property before that throws.
                    val validation = stampRequestValidationModel
                    // Null when the validation carried no stamp images, so the success screen then
                    // gets no image.
                    val image = validation.stampImages.firstOrNull()

                    gartaTecState.value = GiftingState.SuccessState(
                        viewData = GiftingContent.SuccessScreen(
                            stampsSharedTransaction = StampTransferState.Gifted(result),
                            campaignName = validation.campaignName,
                            stampImage = image
                        )
                    )
                }

                is BalanceOutcome.BalanceErrorOutcome ->
                    eventChannel.postValue(
                        NavigateEvent.ShowErrorDialog(
                            errorTitle = result.errorReason.errorTitle(),
                            errorDescription = result.errorReason.errorMessage()
                        )
                    )
            }
        }
    }
}
