/*
 * Decides whether a member may enter the to-go flow by checking, in order, the Dutch region, that
 * the member state is not restricted, and the campaign opt-in state. A failed region or
 * restriction check puts a NotEligible error into state. Otherwise the opt-in observation posts
 * OptInSuccess or OptInRequired as an event for the activity. The checks run from init and again
 * on retry. After an opt-in, checkMemberAfterOptedInSuccessfully repeats only the region and
 * restriction checks before posting success.
 */
package nl.ah.appie.togo.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import digital.optin.campaign.ObserveFenvoVanOptInActionUseCase as ObserveCampaignOptInActionUseCase
import kotlinx.coroutines.Dispatchers
import app.propositions.ConnectionState
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.member.holder.GetMemberUseCase
import app.optin.FenvoVanOptInActionModel
import app.optin.OptInState
import app.loyalty.CampaignDetails.ContentStatus
import region.IsDutchRegionUseCase
import app.label.text.ResourceString

class ToGoPreliminaryChecksViewModel(
    private val getMemberUseCase: GetMemberUseCase,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val observeFenvoVanOptInActionUseCase: ObserveCampaignOptInActionUseCase
) : ViewModel() {

    /**
     * Starts as Loading and is changed only by showError; no shown code sets it to null.
     */
    private val _state = MutableStateFlow<LoadState?>(LoadState.Loading)
    val state: StateFlow<LoadState?> = _state.asStateFlow()

    /**
     * Carries outcomes that make the activity act, kept apart from state, which only holds errors.
     */
    private val actionChannel: SingleLiveEventFlow<OptInResult> = SingleLiveEventFlow()
    val events = actionChannel.asFlow()

    init {
        // Runs once per view model instance, so a configuration change that keeps the view model
        // does not repeat it.
        viewModelScope.launch(Dispatchers.Default) {
            checkMemberEligibility()
        }
    }

    fun checkMemberAfterOptedInSuccessfully() {
        viewModelScope.launch {
            // Opt-in state is not observed again here, since the dialog has just reported success.
            if (!isNLRegion()) {
                showError(ResourceString(2131954760, null))
            } else if (getMemberUseCase.getMemberState().isRestricted) {
                showError(ResourceString(2131954757, null))
            } else {
                actionChannel.post(OptInResult.OptInSuccess)
            }
        }
    }

    private suspend fun checkMemberEligibility() {
        if (!isNLRegion()) return showError(ResourceString(2131954760, null))

        // The member state is fetched only after the region passes, and opt-in is observed only
        // when both pass.
        if (!getMemberUseCase.getMemberState().isRestricted) checkOptInState()
        else showError(ResourceString(2131954757, null))
    }

    private fun isNLRegion(): Boolean = isDutchRegionUseCase()

    // As this only is being called once from ViewModel init, it won't trigger again on configuration change.
    private suspend fun checkOptInState() {
        // collectLatest keeps this suspended while the flow emits, so each new non-null opt-in
        // state can post another event; for example, None posts OptInSuccess and the activity
        // finishes with RESULT_OK.
        observeFenvoVanOptInActionUseCase.observeOptInAction(FenvoVanOptInActionModel(ContentStatus.ToGo))
            .filterNotNull()
            .collectLatest { optInState ->
                when (optInState) {
                    OptInState.None -> actionChannel.post(OptInResult.OptInSuccess)
                    is OptInState.OpenOptInState -> actionChannel.post(OptInResult.OptInRequired(optInState))
                    else -> Unit
                }
            }
    }

    private suspend fun showError(message: ResourceString) {
        // Title and button are the same for both failures; only the subtitle passed in tells them
        // apart.
        _state.value = LoadState.Error(
            ConnectionState.NotEligible(
                title = ResourceString(2131954759, null),
                subtitle = message,
                button = ResourceString(2131954758, null)
            )
        )
    }

    // The error screen's buttons (app/togo/errors/ErrorState): closing or confirming the error ends the checks
    // unpassed; a retry runs them again.
    fun onErrorCloseClick() = actionChannel.post(OptInResult.OptInCancel)

    fun onErrorDoneClick() = actionChannel.post(OptInResult.OptInCancel)

    fun onErrorRetryClick() {
        // Repeats the whole chain, including observing the opt-in state.
        viewModelScope.launch(Dispatchers.Default) { checkMemberEligibility() }
    }
}
