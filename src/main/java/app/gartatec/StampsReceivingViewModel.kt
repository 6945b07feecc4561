/*
 * Drives the receiving screen: on construction it watches the opt-in state of the gifted link's
 * stamp program and, while no opt-in is open, receives the stamps and publishes the outcome. There
 * are two outputs. viewState is a StateFlow of ScreenState that starts at Loading and is replaced
 * by Success or Error. events carries single SharingEvent values such as Close and OptInRequired,
 * which the fragment turns into navigation. The close and error handlers also report analytics
 * through the shared event tracker.
 */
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
import app.optin.OptInState.None as NoneState
import app.optin.OptInState.OpenOptInState
import app.gartatec.SharingEvent.OptInRequired
import app.dalvolor.StampTransferState
import com.eldevex.albertheijn.R
import app.tracking2.EventTrackerHolder
import campaign.state.ScreenState
import dagger.hilt.android.lifecycle.HiltViewModel
import gartatec.GartaTecCloseButtonClickEvent
import gartatec.GartaTecErrorViewEvent
import digital.optin.campaign.ObserveFenvoVanOptInActionUseCase as ObserveCampaignOptInActionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.ah.appie.model.stampsdigital.GartaTecModel
import minetor.ReceiveGiftedStampsUseCase

@Suppress("unused")
@HiltViewModel
internal class StampsReceivingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val receiveGiftedStampsUseCase: ReceiveGiftedStampsUseCase,
    internal val analyticsManager: EventTrackerHolder,
    observeFenvoVanOptInActionUseCase: ObserveCampaignOptInActionUseCase
) : ViewModel() {

    /**
     * Read from the saved state under this key during construction. The opt-in observation below
     * uses its stampProgramId, and loadContent passes the whole model to the receive use case.
     */
    internal val gartaTecModel = savedStateHandle.getRequired<GartaTecModel>("arg_gifting_model")

    /**
     * Held mutable here; the fragment observes it only through the read-only viewStateLiveData
     * alias.
     */
    internal val events = SingleEventLiveData<SharingEvent>()
    val viewStateLiveData: LiveData<SharingEvent> = events

    /**
     * Within this class it is set only in loadContent, which moves it from Loading to Success or
     * Error depending on the balance outcome.
     */
    internal val mutableViewState = MutableStateFlow<ScreenState>(ScreenState.Loading)
    val viewState = mutableViewState.asStateFlow()

    /**
     * This is declared after gartaTecModel and events because it is launched during
     * construction and uses both.
     */
    private val optInActionJob =
        observeFenvoVanOptInActionUseCase.observeOptInAction(
                FenvoVanOptInActionModel(
                    campaignId = gartaTecModel.stampProgramId
                )
        ).flowOn(Dispatchers.Default)
        .onEach {
            // flowOn moves only the upstream observation to Default, while this block runs in
            // viewModelScope, so events and loadContent are touched on that scope's dispatcher.
            // Every None emission launches another loadContent, and an OpenOptInState asks the
            // fragment to show the opt-in dialog instead.
            when (it) {
                NoneState -> {
                    loadContent()
                }
                is OpenOptInState -> {
                    events.value = OptInRequired(action = it)
                }
            }
        }
        .launchIn(viewModelScope)

    /** The close button: the screen closes. */
    fun onCloseClick() {
        events.value = SharingEvent.Close
    }

    /** The error body is shown with its message (reported for analytics). */
    fun onErrorShown(errorMessage: String) {
        analyticsManager.eventTracker.track(GartaTecErrorViewEvent(errorMessage))
    }

    /** The header's close button while an error shows: reported with the error's message, then the screen closes. */
    fun onErrorCloseClick(errorMessage: String) {
        analyticsManager.eventTracker.track(GartaTecCloseButtonClickEvent(errorMessage))
        events.value = SharingEvent.Close
    }

    override fun onCleared() {
        // Stops the opt-in observation when the view model is discarded; a receive already
        // launched in viewModelScope ends with that scope.
        optInActionJob.cancel()
        super.onCleared()
    }

    /** Receives the gifted stamps of the link and shows the outcome (a change of the balance, or why not). */
    internal fun loadContent() {
        viewModelScope.launch {
            // Only the success branch is handled here. The result destructures into the balance
            // outcome, the transfer details (which may be null), and content, which only the error
            // state keeps.
            receiveGiftedStampsUseCase.invoke(gartaTecModel).onSuccess { (balance, transferResult, content) ->
                mutableViewState.value = when (balance) {
                    is BalanceOutcome.BalanceChange -> {
                        // Tracked only for a real balance change, never for an error outcome.
                        analyticsManager.eventTracker.track(NavigationRequest("zegels-ontvangen"))
                        // The campaign name falls back to a generic resource string when
                        // transferResult or its campaignName is null. The image is the first stamp
                        // image, or null when that list is empty or absent.
                        ScreenState.Success(
                            campaignName = transferResult?.campaignName?.let { RawString(it) }
                                ?: ResourceString(R.string.stamps_receiving_view_model_text_2, null),
                            imageUrl = transferResult?.stampImages?.firstOrNull(),
                            transaction = StampTransferState.Received(balance)
                        )
                    }

                    is BalanceOutcome.BalanceErrorOutcome -> {
                        val balanceErrorOutcome = balance as BalanceOutcome.BalanceErrorOutcome
                        // The error state keeps the raw reason alongside the display message from
                        // toErrorDisplay and a description chosen below.
                        ScreenState.Error(
                            content = transferResult,
                            balance = content,
                            campaignName = transferResult?.campaignName?.let { RawString(it) }
                                ?: ResourceString(R.string.stamps_receiving_view_model_text_2, null),
                            errorReason = balanceErrorOutcome.errorReason,
                            errorMessage = balanceErrorOutcome.errorReason.toErrorDisplay(),
                            errorDescription =
                            when (balanceErrorOutcome.errorReason) {
                                // Each listed reason picks its own description, and any other
                                // reason gets the generic text_3. For example, LINK_EXPIRED shows
                                // text_5, while an unlisted reason shows text_3.
                                BalanceChangeErrorReason.LINK_CONSUMED ->
                                    ResourceString(R.string.stamps_receiving_view_model_text_4, null)
                                BalanceChangeErrorReason.LINK_EXPIRED ->
                                    ResourceString(R.string.stamps_receiving_view_model_text_5, null)
                                BalanceChangeErrorReason.LINK_NOT_FOUND ->
                                    ResourceString(R.string.stamps_receiving_view_model_text_6, null)
                                BalanceChangeErrorReason.CANNOT_SELF_SHARE ->
                                    ResourceString(R.string.stamps_receiving_view_model_text, null)
                                BalanceChangeErrorReason.NOT_ENOUGH_STAMPS ->
                                    ResourceString(R.string.stamps_receiving_view_model_text_7, null)
                                else -> ResourceString(R.string.stamps_receiving_view_model_text_3, null)
                            },
                        )
                    }
                }
            }
        }
    }
}
