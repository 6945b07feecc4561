/*
 * Drives the activation button for the single bonus offer stored in the saved state under
 * "bonus_box_offer", and hands the activation work to BonusOfferActivator. The activator reports
 * progress through three function references: onStartActivation shows a loading button, onResult
 * hides the button or restores it with an error flag, and onEvent either stores the
 * max-activations data in state or forwards the event once to observers. The UI calls
 * onActivationErrorShown and onQuateVelCompleteEventConsumed after showing those items, so they
 * are not shown again.
 */
package quatevel.offer

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bonus6.BonusOffer
import app.checkout7.ActivationStatus
import app.quatevel.QuateVelOfferActivationScreenState as QuateVelOfferActivationState
import app.helpers.getRequired
import app.label.text.ResourceString
import app.ui.components.CampaignInfo
import app.ui.components.ButtonVariant
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.quatevel.state.OfferActivationState as QuateVelEvent
import app.quatevel.state.MaxActivationsReachedViewData
import app.offers.OffersResult as QuateVelOfferActivationResult

class QuateVelOfferViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val bonusOfferActivator: BonusOfferActivator,
) : ViewModel() {

    /**
     * The initial button follows the stored offer's status: a pending offer shows loading, an
     * activated offer shows no button, a blocked offer shows a disabled button, and any other
     * status shows the idle activate button.
     */
    private val _state = MutableStateFlow(
        QuateVelOfferActivationState(
            // Initial button state depending on the bonus activation status
            buttonState = when (savedStateHandle.getRequired<BonusOffer>("bonus_box_offer").bonusActivationStatus) {
                ActivationStatus.ACTIVATION_PENDING -> CampaignInfo.Loading(ButtonVariant.TERTIARY)
                ActivationStatus.ACTIVATED -> null
                ActivationStatus.ACTIVATION_BLOCKED -> CampaignInfo.Disabled(
                    ResourceString(R.string.merger_a42_bonus_box_activation_activate_offer, null),
                    ButtonVariant.TERTIARY,
                )
                else -> CampaignInfo.Idle(ResourceString(R.string.merger_a42_bonus_box_activation_activate_offer, null), ButtonVariant.TERTIARY)
            },
        )
    )
    val state = _state.asStateFlow()

    private val _events = SingleLiveEventFlow<QuateVelEvent>()
    val events = _events

    fun onActivateOffer() {
        viewModelScope.launch {
            // The offer is read again from the saved state on each click, so the activation always
            // uses the stored offer rather than the current screen state.
            val bonusOffer: BonusOffer = savedStateHandle.getRequired("bonus_box_offer")
            bonusOfferActivator.activateOffer(
                bonusOffer,
                ::onStartActivation,
                ::onResult,
                ::onEvent
            )
        }
    }

    /**
     * Called after the user confirms the activation warning. When doNotShowAgain is true, the
     * activator turns the warning off for later activations before it runs this activation.
     */
    fun onActivateOfferConfirmed(offer: BonusOffer, doNotShowAgain: Boolean) {
        viewModelScope.launch {
            bonusOfferActivator.activateOfferConfirmed(
                offer,
                doNotShowAgain,
                ::onStartActivation,
                ::onResult,
                ::onEvent
            )
        }
    }

    /**
     * MaxOffersActivated is kept in state until it is consumed. Every other event, such as
     * ActivationWarning or ActiveOfferLimitReached, goes to the one-shot event flow.
     */
    fun onEvent(evt: QuateVelEvent) {
        if (evt is QuateVelEvent.MaxOffersActivated) {
            // Store the data for the max activations reached dialog.
            _state.update { old ->
                old.copy(
                    maxActivationsReachedViewData = MaxActivationsReachedViewData(
                        evt.activatedOffers,
                        evt.totalOffers,
                    )
                )
            }
        } else {
            _events.post(evt) // Forward event to the observers
        }
    }

    /**
     * Each branch replaces the whole state, which clears any stored max-activations data. This is
     * safe because the activator calls onResult before onEvent, so a MaxOffersActivated event sent
     * afterwards is not lost.
     */
    fun onResult(result: QuateVelOfferActivationResult) {
        when (result) {
            is QuateVelOfferActivationResult.Success -> _state.value = QuateVelOfferActivationState(
                buttonState = null, // Must hide the button
            )
            is QuateVelOfferActivationResult.Error -> _state.value = QuateVelOfferActivationState(
                buttonState = CampaignInfo.Idle(
                    // Must show the button in idle state again
                    ResourceString(R.string.merger_a42_bonus_box_activation_activate_offer, null),
                    ButtonVariant.TERTIARY,
                ),
                shouldShowActivationError = true, // Must inform the UI to show the activation error.
            )
        }
    }

    /**
     * Replaces the whole state, so an earlier error flag or max-activations data is dropped when a
     * new activation starts.
     */
    fun onStartActivation() {
        _state.value = QuateVelOfferActivationState(
            buttonState = CampaignInfo.Loading(ButtonVariant.TERTIARY), // Show loading indicator
        )
    }

    fun onActivationErrorShown() {
        _state.update { it.copy(shouldShowActivationError = false) }
    }

    /**
     * Clears the max-activations dialog data after the UI has shown it, so the dialog does not
     * appear again when the state is collected once more.
     */
    fun onQuateVelCompleteEventConsumed() {
        _state.update { it.copy(maxActivationsReachedViewData = null) }
    }
}
