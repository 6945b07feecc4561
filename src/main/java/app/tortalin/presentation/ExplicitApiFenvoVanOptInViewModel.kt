/*
 * Drives the campaign opt-in screen by observing the opt-in state off the main thread, storing the
 * latest value, and mapping it to UI state or one-off events. Loading maps to OptInState.Loading,
 * pending maps to the opt-in benefits list, and opted-out or not-asked post a generic error event.
 * Clicks are handed to OptInClickCoroutine, which reads the stored state and writes the internal
 * flows directly, so those members stay internal. Access operations such as the opt-in call come
 * from the delegated FenvoVanAccessDelegate.
 */
package app.tortalin.presentation

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking6.EventTracker
import kotlinx.coroutines.Dispatchers
import app.helpers.getRequired
import app.label.text.ResourceString
import app.member.holder.MemberSessionHolder
import app.optin.FenvoVanOptInActionModel
import app.optin.FenvoVanOptInState
import app.region.FeatureFlag
import app.region.HasRegionFeatureUseCase
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import digital.optin.campaign.ObserveOptInStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import optin.access.DefaultFenvoVanAccessDelegate
import optin.access.FenvoVanAccessDelegate

public class FenvoVanOptInViewModel(
    private val accessDelegate: DefaultFenvoVanAccessDelegate,
    internal val eventTracker: EventTracker,
    private val fetchMemberUseCase: MemberSessionHolder,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    observeFenvoVanOptInStateUseCase: ObserveOptInStateUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), FenvoVanAccessDelegate by accessDelegate {

    /**
     * Stays None until the first observed state arrives; written by validateState and, after a
     * failed opt-in, by OptInClickCoroutine.
     */
    internal val mutableUiState: MutableStateFlow<OptInState> = MutableStateFlow(OptInState.None)

    public val uiState: StateFlow<OptInState> = mutableUiState.asStateFlow()

    /**
     * One-off events are posted here, separate from uiState; OptInClickCoroutine posts navigation
     * and error events to it as well.
     */
    internal val actionChannel = SingleLiveEventFlow<OptInEvent>()
    public val actions: Flow<OptInEvent> = actionChannel.asFlow()

    /**
     * Read once at construction from saved state; in the shown code it is used only as the payload
     * of the opt-in success tracking event.
     */
    internal val actionModel =
        savedStateHandle.getRequired<FenvoVanOptInActionModel>(
            "ARG_DIGITAL_CAMPAIGN_OPT_IN_ACTION_MODEL",
        )

    /**
     * Latest observed opt-in state; while it is still null, a click does nothing.
     */
    internal var currentState: FenvoVanOptInState? = null

    /**
     * Collection starts at construction; because onEach sits upstream of flowOn, validateState
     * runs on Dispatchers.Default.
     */
    private val validationJob = observeFenvoVanOptInStateUseCase
        .invoke()
        .onEach(::validateState)
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    public fun onOptInClicked() {
        viewModelScope.launch {
            OptInClickCoroutine(this@FenvoVanOptInViewModel).invoke()
        }
    }

    override fun onCleared() {
        validationJob.cancel()
    }

    private suspend fun validateState(
        optInStatus: FenvoVanOptInState,
    ) {
        // Stored before mapping, so a later click acts on this state.
        currentState = optInStatus

        when (optInStatus) {
            FenvoVanOptInState.LoadingStatus -> mutableUiState.emit(OptInState.Loading)
            // These states leave uiState unchanged and only post the generic error event.
            FenvoVanOptInState.OptedOutStatus, FenvoVanOptInState.NotAskedStatus -> {
                actionChannel.post(
                    OptInEvent.ShowError(
                        ResourceString(R.string.common_error_generic),
                    ),
                )
            }
            FenvoVanOptInState.PendingStatus -> mutableUiState.emit(OptInState.OptIn(getOptInMessages()))
        }
    }

    /**
     * Builds five benefit lines; the last two depend on region flags, e.g. without AH_TO_GO the
     * fourth line is ah_advantages_methods_ah. Also reused to restore the list after a failed
     * opt-in.
     */
    internal fun getOptInMessages(): List<ResourceString> {
        return listOf(
            ResourceString(R.string.ah_advantages_generic_internet_features),
            ResourceString(R.string.ah_advantages_generic_first_feature),
            ResourceString(R.string.ah_advantages_generic_second_feature),
            ResourceString(if (hasRegionFeatureUseCase(FeatureFlag.AH_TO_GO)) R.string.ah_advantages_methods_ah_to_go else R.string.ah_advantages_methods_ah),
            ResourceString(if (hasRegionFeatureUseCase(FeatureFlag.AH_PREMIUM_PROMOTION)) R.string.ah_advantages_premium_promotion_available else R.string.ah_advantages_premium_promotion_not_available),
        )
    }
}
