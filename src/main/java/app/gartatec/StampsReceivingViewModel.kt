package app.gartatec

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavigationRequest
import kotlinx.coroutines.Dispatchers
import app.helpers.getRequired
import app.label.text.RawString
import app.label.text.ResourceString
import app.lifecycle.observer.SingleEventLiveData
import app.loyalty.BalanceChangeErrorReason
import app.loyalty.BalanceOutcome
import app.optin.FenvoVanOptInActionModel
import app.optin.OptInState.NoneState
import app.optin.OptInState.OpenOptInState
import app.gartatec.SharingEvent.OptInRequired
import app.dalvolor.StampTransferState
import app.tracking2.EventTrackerHolder
import campaign.state.ScreenState
import dagger.hilt.android.lifecycle.HiltViewModel
import digital.optin.campaign.ObserveCampaignOptInActionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.ah.appie.model.stampsdigital.GartaTecModel
import minetor.ReceiveGiftedStampsUseCase

/**
 * Opening this screen starts the opt-in check. Stamps are received only once no opt-in is pending,
 * and the outcome is published as a ScreenState.
 */
@Suppress("unused")
@HiltViewModel
class StampsReceivingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val receiveGiftedStampsUseCase: ReceiveGiftedStampsUseCase,
    private val analyticsManager: EventTrackerHolder,
    observeFenvoVanOptInActionUseCase: ObserveCampaignOptInActionUseCase
) : ViewModel() {

    /**
     * The gifting model is required in the saved state. Construction fails without it, because the
     * opt-in check below needs its stamp program id.
     */
    private val giftingModel = savedStateHandle.getRequired<GartaTecModel>("arg_gifting_model")

    /**
     * One-shot navigation events, kept separate from the screen state so that a close or dialog
     * request is not replayed to a new observer.
     */
    private val mutableViewState = SingleEventLiveData<SharingEvent>()
    val viewStateLiveData: LiveData<SharingEvent> = mutableViewState

    /**
     * Starts in LoadingState until the receive call succeeds. On failure the state is left
     * unchanged.
     */
    val viewStateFlow = MutableStateFlow<ScreenState>(ScreenState.LoadingState)
    val viewStateReadOnlyFlow = viewStateFlow.asStateFlow()

    /**
     * This is declared after giftingModel and mutableViewState because it is launched during
     * construction and uses both.
     */
    private val optInActionJob =
        observeFenvoVanOptInActionUseCase.observeOptInAction(
            fenvoVanOptInActionModel =
                FenvoVanOptInActionModel(
                    stampProgramId = giftingModel.stampProgramId
                )
        ).onEach {
            when (it) {
                NoneState -> {
                    // Each NoneState emission starts a new receive call, so a flow that emits it
                    // twice receives twice.
                    fetchDataAndSetViewState()
                }
                is OpenOptInState -> {
                    // The fragment answers this event by showing the opt-in dialog. Loading stays
                    // pending until the flow emits NoneState.
                    mutableViewState.value = OptInRequired(action = it)
                }
            }
        }
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    override fun onCleared() {
        // The job runs in viewModelScope, which is cancelled on clearing as well, so this cancel
        // is an explicit early stop.
        optInActionJob.cancel()
        super.onCleared()
    }

    private fun fetchDataAndSetViewState() {
        viewModelScope.launch {
            receiveGiftedStampsUseCase.invoke(giftingModel).onSuccess { (balance, transferResult, content) ->
                viewStateFlow.value = when (balance) {
                    is BalanceOutcome.BalanceChange -> {
                        // A screen view is tracked only when the balance really changed, not on
                        // errors.
                        analyticsManager.track(NavigationRequest("zegels-ontvangen"))
                        ScreenState.SuccessState(
                            campaignName = transferResult?.campaignName?.let { RawString(it) }
                                ?: ResourceString(2131954628, null),
                            imageUrl = transferResult?.stampImages?.firstOrNull(),
                            infoModel = StampTransferState.Received(balance)
                        )
                    }

                    is BalanceOutcome.BalanceErrorOutcome -> {
                        // The cast is redundant after the smart cast from the is check.
                        val balanceErrorOutcome = balance as BalanceOutcome.BalanceErrorOutcome
                        ScreenState.ErrorState(
                            errorDisplay = balanceErrorOutcome.errorReason.toErrorDisplay(),
                            balanceChangeErrorReason = balanceErrorOutcome.errorReason,
                            campaignName = transferResult?.campaignName?.let { RawString(it) }
                                ?: ResourceString(2131954628, null),
                            stampTransferResult = transferResult,
                            stampCount = content,
                            subtitle =
                            when (balanceErrorOutcome.errorReason) {
                                // Each known link or stamp error gets its own subtitle. Any other
                                // reason falls back to a generic one.
                                BalanceChangeErrorReason.LINK_CONSUMED ->
                                    ResourceString(2131954632, null)
                                BalanceChangeErrorReason.LINK_EXPIRED ->
                                    ResourceString(2131954634, null)
                                BalanceChangeErrorReason.LINK_NOT_FOUND ->
                                    ResourceString(2131954636, null)
                                BalanceChangeErrorReason.CANNOT_SELF_SHARE ->
                                    ResourceString(2131954624, null)
                                BalanceChangeErrorReason.NOT_ENOUGH_STAMPS ->
                                    ResourceString(2131954638, null)
                                else -> ResourceString(2131954630, null)
                            },
                        )
                    }
                }
            }
        }
    }
}
