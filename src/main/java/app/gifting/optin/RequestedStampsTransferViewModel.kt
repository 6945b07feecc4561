/*
 * Drives the requested-stamps screen by reading a GartaTecModel from saved state and watching the
 * opt-in action for that model's stamp program. Once no opt-in is pending, it validates the
 * request. toUiState maps each validation result, which is then emitted into gartaTecState; that
 * flow starts as LoadingState. A Valid result is also kept for the transfer continuation. One-off
 * navigation, such as an opt-in prompt or an error dialog, goes through eventChannel instead of
 * the state flow.
 */
package app.gifting.optin

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import stamp.gifting.events.EventTrackerHolder
import app.stamp.gifting.GartaTecRequestTransferUseCase
import app.stamp.gifting.ValidateRequestedStampsUseCase
import app.gifting.GiftingState as GiftingContent
import app.gifting.StampCheckResult
import app.gifting.ui.GiftingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lifecycle.observer.SingleEventLiveData
import app.loyalty.BalanceChangeErrorReason
import nl.ah.appie.model.stampsdigital.GartaTecModel
import digital.optin.campaign.ObserveFenvoVanOptInActionUseCase as ObserveCampaignOptInActionUseCase
import app.optin.OptInState as FenvoVanOptInAction
import app.helpers.getRequired
import app.gifting.optin.RequestedStampsTransferNavigateEvent as NavigateEvent
import app.optin.FenvoVanOptInActionModel
import app.label.text.RawString
import app.label.text.ResourceString
import app.navigation.NavigationRequest

internal class RequestedStampsTransferViewModel(
    savedStateHandle: SavedStateHandle,
    private val validateRequestedStampsUseCase: ValidateRequestedStampsUseCase,
    internal val gartaTecRequestTransferUseCase: GartaTecRequestTransferUseCase,
    internal val stampGiftingAnalyticsManager: EventTrackerHolder,
    observeFenvoVanOptInActionUseCase: ObserveCampaignOptInActionUseCase,
) : ViewModel() {
    /**
     * Lazy, so the saved argument is read on first use; requireArg is expected to fail when
     * "gartaTecModel" is absent.
     */
    internal val gartaTecModel by lazy {
        savedStateHandle.getRequired<GartaTecModel>(
            "gartaTecModel"
        )
    }
    /**
     * Set only when validation returns Valid, so a later Invalid result leaves the earlier Valid
     * value in place.
     */
    internal lateinit var stampRequestValidationModel: StampCheckResult.Valid
    internal val gartaTecState = MutableStateFlow<GiftingState>(GiftingState.LoadingState)
    val gartaTecStateFlow = gartaTecState.asStateFlow()

    /**
     * Exposed as events below, while the continuations in other files post to it directly.
     */
    internal val eventChannel: SingleEventLiveData<NavigateEvent> = SingleEventLiveData()
    val events: SingleEventLiveData<NavigateEvent> = eventChannel

    // Every opt-in action for this stamp program either triggers validation or asks for the opt-in
    private val optInJob = observeFenvoVanOptInActionUseCase.observeOptInAction(
        model = FenvoVanOptInActionModel(campaignId = gartaTecModel.stampProgramId)
    )
        .onEach(::validateOptInAction)
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    override fun onCleared() {
        optInJob.cancel()
    }

    /**
     * None means nothing blocks the request, so validation runs. OpenOptInState hands the action
     * to the screen so it can show the opt-in first.
     */
    private suspend fun validateOptInAction(action: FenvoVanOptInAction) = when (action) {
        FenvoVanOptInAction.None -> validateRequest()
        is FenvoVanOptInAction.OpenOptInState -> eventChannel.postValue(NavigateEvent.OptInRequired(action))
    }

    /**
     * Only the gifting form counts as a page view, so error results are emitted without tracking.
     */
    suspend fun validateRequest() {
        val result = validateRequestedStamps()
            .toUiState()
            .also {
                when (it) {
                    is GiftingState.ShowGiftingFormState -> {
                        stampGiftingAnalyticsManager.eventTracker.track(
                            NavigationRequest(
                                "/zegels-weggeven"
                            )
                        )
                    }

                    else -> {}
                }
            }

        gartaTecState.emit(result)
    }

    suspend fun validateRequestedStamps(): StampCheckResult {
        // Returns the use case result unchanged, storing it first when it is Valid.
        return validateRequestedStampsUseCase(gartaTecModel).also {
            if (it is StampCheckResult.Valid) {
                stampRequestValidationModel = it
            }
        }
    }

    companion object {
        /**
         * Invalid becomes an error screen: a missing campaign name falls back to a resource
         * string, and retry is offered only for GENERAL. For example, LINK_EXPIRED shows the
         * link-expired title and message with no retry, while GENERAL shows the regift modal title
         * and text with retry. Valid becomes the gifting form with loading off.
         */
        fun StampCheckResult.toUiState(): GiftingState {
            return when (this) {
                is StampCheckResult.Invalid ->
                    GiftingState.ErrorState(
                        GiftingContent.ErrorScreen(
                            campaignName = campaignName?.let { RawString(it) }
                                ?: ResourceString(R.string.gartatec_campaign_name_fallback, null),
                            stampImageUrl = stampImageUrl,
                            errorMessage = reason.errorTitle(),
                            errorDescription = reason.errorMessage(),
                            showRetry = reason == BalanceChangeErrorReason.GENERAL,
                        )
                    )

                is StampCheckResult.Valid -> GiftingState.ShowGiftingFormState(
                    GiftingContent.GiftingForm(
                        campaignId = campaignId,
                        campaignName = campaignName,
                        stampBalance = stampBalance,
                        stampsPerCard = stampsPerCard,
                        stampImages = stampImages,
                        loading = false,
                    )
                )
            }
        }
    }
}
