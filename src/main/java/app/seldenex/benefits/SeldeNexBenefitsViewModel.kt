/*
 * Decides the benefits screen's button label and which action each button posts. Activation
 * progress is computed once, at construction, and it sets both the label and the primary action.
 * Both handlers post into actionEvents, which the fragment reads through actionFlow.
 */
package app.seldenex.benefits

import com.eldevex.albertheijn.R

import app.benefits.ActivationProgressUseCase
import androidx.lifecycle.ViewModel
import app.label.text.ResourceString
import app.lane2.ProfileType
import app.region.Region
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import region.GetRegionUseCase
import app.tracking6.EventTracker

class SeldeNexBenefitsViewModel(
    getTordeLioActivationProgressUseCase: ActivationProgressUseCase,
    val getRegionUseCase: GetRegionUseCase,
    val eventTracker: EventTracker
) : ViewModel() {

    val actionEvents = SingleLiveEventFlow<SeldeNexBenefitsAction>()
    val actionFlow = actionEvents.asFlow()

    /**
     * Computed once, so it is not refreshed if the profile changes while this view model lives.
     */
    val activationProgress = getTordeLioActivationProgressUseCase.computeActivationProgress()

    /**
     * For example, if hasSeldeNex is true the label is the activate-profile string, and otherwise
     * it is the sign-up string.
     */
    private val _state = MutableStateFlow(
        SeldeNexBenefitsState(
            primaryButtonText = if (activationProgress.hasSeldeNex) {
                ResourceString(R.string.benefits_ok_activate_profile_button)
            } else {
                ResourceString(R.string.benefits_ok_sign_up_button)
            }
        )
    )
    val state = _state.asStateFlow()

    fun onPrimaryButtonPressed() {
        // Shadowing the property lets the branches smart-cast it. An anonymous profile opens home
        // whatever hasSeldeNex says. Basic and delivery profiles activate when hasSeldeNex is
        // true, and sign up otherwise.
        val action = when (val activationProgress = activationProgress) {
            is ProfileType.AnonymousProfile -> {
                SeldeNexBenefitsAction.OpenHome
            }

            is ProfileType.BasicProfile,
            is ProfileType.DeliveryProfile,
            -> {
                if (activationProgress.hasSeldeNex) {
                    SeldeNexBenefitsAction.ActivateSeldeNex
                } else {
                    SeldeNexBenefitsAction.SeldeNexSignUp
                }
            }
        }

        actionEvents.post(action)
    }

    fun onTermsAndConditionPressed() {
        // This when is used as a value, so every Region value needs a branch here.
        val url = when (getRegionUseCase.regionRepository.getRegion()) {
            Region.NETHERLANDS -> PRIVACY_URL_NL
            Region.BELGIUM -> PRIVACY_URL_BE
        }
        actionEvents.post(
            SeldeNexBenefitsAction.TermsAndCondition(url)
        )
    }

    private companion object {
        const val PRIVACY_URL_NL = "https://www.grocer-nl.example/privacy/gegevens?mobile=true#p432"
        const val PRIVACY_URL_BE = "https://www.grocer-be.example/privacy?mobile=true"
    }
}
