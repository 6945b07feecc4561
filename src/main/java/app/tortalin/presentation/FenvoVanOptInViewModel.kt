/*
 * Drives an opt-in screen from the member's observed opt-in status. Each emitted status is stored
 * in currentState and either fills uiState with the proposition strings or posts a one-off event
 * to actions, which the hosting fragment turns into navigation. A click on opt-in branches on
 * currentState: it sends the member to onboarding, sends them to the loyalty flow, or runs the
 * opt-in call. The follow-up checks after login and after the loyalty flow run in the helper
 * coroutine classes, which read currentState and post to actionChannel.
 */
package app.tortalin.presentation

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.getRequired
import app.label.text.ResourceString
import app.member.holder.FetchMemberUseCase
import app.optin.FenvoVanOptInActionModel
import app.optin.OptInStatus
import app.region.FeatureFlag
import app.region.HasRegionFeatureUseCase
import app.savings.VelsaRioOptInSuccessEvent
import app.tracking6.EventTracker as GetEventTrackerUseCase
import digital.optin.campaign.CampaignOptInStateFlow
import digital.optin.campaign.ObserveFenvoVanOptInStateUseCase
import optin.access.FenvoVanAccessDelegate
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import result.Result2 as Result

internal class FenvoVanOptInViewModel(
    private val accessDelegate: FenvoVanAccessDelegate,
    private val eventTracker: GetEventTrackerUseCase,
    val fetchMemberUseCase: FetchMemberUseCase,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    observeFenvoVanOptInStateUseCase: ObserveFenvoVanOptInStateUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Stays None until the first status arrives, so the screen draws nothing before then.
     */
    private val mutableUiState = MutableStateFlow<OptInState>(OptInState.None)

    val uiState: StateFlow<OptInState>
        get() = mutableUiState

    /**
     * actions is the same object under a second name; the fragment collects it from onViewCreated.
     */
    val actionChannel = SingleLiveEventFlow<OptInEvent>()
    val actions = actionChannel

    /**
     * Read once at construction. Its terms URL is shown on the screen, and it is attached to the
     * success tracking event.
     */
    val actionModel =
        savedStateHandle.getRequired<FenvoVanOptInActionModel>(
            "ARG_DIGITAL_CAMPAIGN_OPT_IN_ACTION_MODEL",
        )

    /**
     * Starts as NotAskedStatus, so a click before any status arrives posts EnableLoyalty.
     */
    var currentState: OptInStatus = OptInStatus.NotAskedStatus
        private set

    init {
        // The member's opt-in status, as it changes, drives the screen.
        CampaignOptInStateFlow(observeFenvoVanOptInStateUseCase.observeMemberUseCase())
            .onEach(::onStatusChanged)
            .launchIn(viewModelScope)
    }

    /**
     * Always five entries, and the fourth and fifth depend on region flags. For example, with
     * AH_TO_GO on the fourth is ah_advantages_methods_ah_to_go, otherwise it is
     * ah_advantages_methods_ah.
     */
    private fun getOptInMessages(): List<ResourceString> {
        return listOf(
            ResourceString(R.string.ah_advantages_generic_internet_features),
            ResourceString(R.string.ah_advantages_generic_first_feature),
            ResourceString(R.string.ah_advantages_generic_second_feature),
            ResourceString(if (hasRegionFeatureUseCase(FeatureFlag.AH_TO_GO)) R.string.ah_advantages_methods_ah_to_go else R.string.ah_advantages_methods_ah),
            ResourceString(if (hasRegionFeatureUseCase(FeatureFlag.AH_PREMIUM_PROMOTION)) R.string.ah_advantages_premium_promotion_available else R.string.ah_advantages_premium_promotion_not_available),
        )
    }

    fun onOptInClicked() {
        // A member without the card or the loyalty membership is routed to that flow first.
        when (currentState) {
            OptInStatus.OptedOutStatus -> actionChannel.post(OptInEvent.SeldeNexOnboarding)
            OptInStatus.NotAskedStatus -> actionChannel.post(OptInEvent.EnableLoyalty)
            // Opt-in runs on IO; a success comes back through onStatusChanged, a failure as an error.
            else -> viewModelScope.launch(Dispatchers.IO) {
                val result = accessDelegate.optInVelvaRo()
                // Success is only tracked here; a result that is neither Success nor Failure posts
                // nothing.
                if (result is Result.Success) eventTracker.track(VelsaRioOptInSuccessEvent(actionModel))
                else if (result is Result.Failure) actionChannel.post(OptInEvent.ShowError(ResourceString(R.string.tortalin_error_updating)))
            }
        }
    }

    /**
     * A null URL posts nothing.
     */
    fun onTermsAndConditionsButtonClick(urlString: String?) {
        urlString?.let { url ->
            actionChannel.post(OptInEvent.TermsAndConditions(url))
        }
    }

    fun onBackButtonClick(){
        actionChannel.post(OptInEvent.Close(false))
    }

    /**
     * Rebuilds the propositions, so the flag values are read again. It is skipped while the status
     * is Unknown, since that status sends the member to authentication instead.
     */
    fun onViewed() {
        if(currentState is OptInStatus.UnknownStatus) {
            return
        }

        val propositions = getOptInMessages()

        mutableUiState.value = OptInState.OptIn(
            propositions = propositions,
        )
    }

    /**
     * An UnknownStatus posts Authentication, the three not-yet-opted-in statuses show the
     * propositions, and OptedInStatus closes with success.
     */
    fun onStatusChanged(status: OptInStatus) {
        currentState = status

        when (status) {
            OptInStatus.UnknownStatus -> {
                actionChannel.post(OptInEvent.Authentication)
            }

            OptInStatus.OptedOutStatus,
            OptInStatus.NotAskedStatus,
            OptInStatus.PendingStatus -> {

                val propositions = getOptInMessages()

                mutableUiState.value = OptInState.OptIn(
                    propositions = propositions,
                )
            }

            OptInStatus.OptedInStatus -> {
                actionChannel.post(OptInEvent.Close(true))
            }
        }
    }

    /**
     * Called when the login activity returns, whatever its result; the check itself runs in
     * OnboardingClosedCoroutine.
     */
    fun onAuthenticationOnboardingClosed() {
        viewModelScope.launch(Dispatchers.IO) { OnboardingClosedCoroutine(this@FenvoVanOptInViewModel).run() }
    }

    /**
     * Called when the profile activity started for EnableLoyalty returns.
     */
    fun onEnableLoyaltyFinished() {
        viewModelScope.launch(Dispatchers.IO) {
            LoyaltyEnabledCoroutine(this@FenvoVanOptInViewModel).run()
        }
    }
}
