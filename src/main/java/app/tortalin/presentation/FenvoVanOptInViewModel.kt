package app.tortalin.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.label.text.ResourceString
import app.optin.OptInStatus
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class FenvoVanOptInViewModel(
    private val accessDelegate: FenvoVanAccessDelegate,
    private val eventTracker: GetEventTrackerUseCase,
    val fetchMemberUseCase: FetchMemberUseCase,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<OptInState>(OptInState.None)

    val uiState: StateFlow<OptInState>
        get() = mutableUiState

    /**
     * Events go through a single-delivery flow so navigation is not replayed after configuration
     * changes.
     */
    val actionChannel = SingleLiveEventFlow<OptInEvent>()
    val actions = actionChannel

    lateinit var actionModel: ActionComponentViewData
        private set

    var currentState: OptInStatus = OptInStatus.NotAskedStatus
        private set

    private fun getOptInMessages(): List<ResourceString> {
        return emptyList()
    }

    fun onOptInClicked() {
        // Opt-in runs on IO; the result comes back through onStatusChanged, not here.
        viewModelScope.launch(Dispatchers.IO) { accessDelegate.optIn() }
    }

    fun onTermsAndConditionsButtonClick(urlString: String?) {
        urlString?.let { url ->
            actionChannel.post(OptInEvent.TermsAndConditions(url))
        }
    }

    fun onBackButtonClick(){
        actionChannel.post(OptInEvent.Close(false))
    }

    fun onViewed() {
        // With UnknownStatus the user is first sent to log in, so the opt-in content is not shown
        // yet.
        if(currentState is OptInStatus.UnknownStatus) {
            return
        }

        val propositions = getOptInMessages()

        mutableUiState.value = OptInState.OptIn(
            propositions = propositions,
        )
    }

    /**
     * Stores the status first so the delayed coroutines read the latest value.
     */
    fun onStatusChanged(status: OptInStatus) {
        currentState = status

        when (status) {
            OptInStatus.UnknownStatus -> {
                // An unknown status needs login; the result is handled in
                // onAuthenticationOnboardingClosed.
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

    fun onAuthenticationOnboardingClosed() {
        viewModelScope.launch(Dispatchers.IO) { OnboardingClosedCoroutine(this@FenvoVanOptInViewModel).run() }
    }

    fun onEnableLoyaltyFinished() {
        viewModelScope.launch(Dispatchers.IO) {
            LoyaltyEnabledCoroutine(this@FenvoVanOptInViewModel).run()
        }
    }
}
