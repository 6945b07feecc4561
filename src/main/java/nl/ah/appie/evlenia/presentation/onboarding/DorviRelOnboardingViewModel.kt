/*
 * Drives the purchase-stamps onboarding screen, where a click runs a chain of checks that ends in
 * adding the DIGITAL_AH_STAMPS membership. onOptInClick calls checkMemberAndValidate. A valid
 * member goes on to checkPhoneVerificationAndOptIn, and a verified phone goes on to performOptIn.
 * An invalid member sets optInLoading, an unverified phone posts Open2fa, and a member who already
 * has the membership gets Overview. The mutable flows are internal so the retry extension in this
 * package can use them, and they are exposed read-only to the composables.
 */
package nl.ah.appie.evlenia.presentation.onboarding

import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.components.CampaignInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import logging.Logger
import app.navigation.NavigationRequest
import nl.ah.appie.member.domain.model.MembershipModel
import com.eldevex.albertheijn.R
import app.gardenex.DorviRelDependencies
import app.dorvirel.AddMembershipUseCaseHolder
import app.dorvirel.IsPhoneNumberVerifiedUseCase
import app.dorvirel.DorviRelMemberUseCase
import result.onFailure
import result.onSuccess
import app.loyalty.stamps.DelegatingEventTracker
import app.label.text.ResourceString
import app.tracking6.EventTracker
import app.benefit.PromoAction
import app.hilt5.MemberErrorFixerUiState
import app.web.WebPage

class DorviRelOnboardingViewModel internal constructor(
    eventTracker: EventTracker,
    private val isPhoneNumberVerifiedUseCase: IsPhoneNumberVerifiedUseCase,
    private val isMemberValidForDorviRelOptInUseCase: DorviRelDependencies,
    private val isOptedInForDorviRelUseCase: DorviRelMemberUseCase,
    private val optInForDorviRelUseCase: AddMembershipUseCaseHolder,
    private val dorviRelEventTracker: DelegatingEventTracker,
) : ViewModel(), ScreenViewProvider {

    /**
     * Screen-view tracking for the onboarding path; both ScreenViewProvider members below delegate
     * to it.
     */
    private val pageTracker = DefaultScreenViewProvider(eventTracker) { NavigationRequest("/koopzegels/onboarding") }

    override val screenViewEvent: NavigationRequest get() = pageTracker.screenViewEvent

    override val eventTracker: EventTracker get() = pageTracker.eventTracker

    /**
     * Starts as Loading and only moves to Success or Error; nothing here sets it back to Loading.
     */
    internal val uiState = MutableStateFlow<OnboardingUiState>(OnboardingUiState.Loading)
    val uiStateFlow: StateFlow<OnboardingUiState> = uiState.asStateFlow()

    /**
     * Written only by checkMemberAndValidate, and only to true, when the member fails validation;
     * OnboardingHost then calls the activity's handleNavigation.
     */
    internal val optInLoading = MutableStateFlow(false)
    val optInLoadingFlow: StateFlow<Boolean> = optInLoading.asStateFlow()

    internal val navigationEvents = SingleLiveEventFlow<OnboardingNavigationEvent>()
    val navigationEventsFlow = navigationEvents.asFlow()

    /**
     * The opt-in button starts idle with the signup label and turns Loading when the phone check
     * or the membership add begins.
     */
    internal val buttonState =
        MutableStateFlow<CampaignInfo>(CampaignInfo.Idle(ResourceString(stringResId = R.string.signup_stamps_signup_button)))
    val buttonStateFlow = buttonState.asStateFlow()

    fun performOptIn() {
        // A member who already holds DIGITAL_AH_STAMPS skips the add and goes straight to the
        // overview.
        if (isOptedInForDorviRelUseCase.getMemberUseCase.getMemberState().hasMembership(MembershipModel.DIGITAL_AH_STAMPS)) {
            navigationEvents.post(OnboardingNavigationEvent.Overview)
        } else {
            viewModelScope.launch {
                buttonState.value = CampaignInfo.Loading()

                optInForDorviRelUseCase.addMembershipUseCase(MembershipModel.DIGITAL_AH_STAMPS)
                    .onSuccess {
                        uiState.value = OnboardingUiState.Success
                    }
                    .onFailure {
                        Logger.d(
                            "Error when opting in: $it",
                        )
                        // The error state carries an idle button with the generic short error
                        // text, which the error screen shows for retrying.
                        uiState.value = OnboardingUiState.Error(
                            CampaignInfo.Idle(ResourceString(stringResId = R.string.common_errors_generic_body_short)),
                        )
                    }
            }
        }
    }

    internal fun checkPhoneVerificationAndOptIn() {
        viewModelScope.launch {
            buttonState.value = CampaignInfo.Loading()
            isPhoneNumberVerifiedUseCase()
                .onSuccess { verified ->
                    when (verified) {
                        // performOptIn launches its own coroutine, so this one ends once the call
                        // returns.
                        true -> performOptIn()
                        else -> {
                            // Any result other than true, such as false, sends the member to
                            // two-factor verification first.
                            navigationEvents.post(OnboardingNavigationEvent.Open2fa)
                        }
                    }
                }
                .onFailure {
                    Logger.d("Error when opting in: ${it.message}")
                    uiState.value = OnboardingUiState.Error(
                        CampaignInfo.Idle(ResourceString(stringResId = R.string.common_errors_generic_body_short)),
                    )
                }
        }
    }

    /**
     * Runs the retry in viewModelScope: the error screen's button shows Loading and the whole
     * check chain restarts from the member check.
     */
    fun onRetryOptInClick() {
        viewModelScope.launch {
            retryOptInCoroutine()
        }
    }

    internal fun checkMemberAndValidate() {
        // The member is valid when the opt-in checker (login, bonus card, loyalty) finds nothing to fix.
        val isValid = isMemberValidForDorviRelOptInUseCase.dorviRelOptInChecker
            .validate(isMemberValidForDorviRelOptInUseCase.getMemberUseCase.getMemberState()) == MemberErrorFixerUiState.Valid

        if (isValid) {
            checkPhoneVerificationAndOptIn()
        } else {
            // An invalid member never reaches the phone check; the flag lets the host hand off to
            // the activity's navigation.
            optInLoading.value = true
        }
    }

    // what the screen's content and the activity call, written from their
    // callers (OnboardingScreenContent).

    fun onTermsClick() = navigationEvents.post(OnboardingNavigationEvent.OpenWebFlow(WebPage.PURCHASE_STAMPS_CONDITIONS))

    fun onPrivacyClick() = navigationEvents.post(OnboardingNavigationEvent.OpenWebFlow(WebPage.PRIVACY_CONDITIONS))

    fun onOptInClick() = checkMemberAndValidate()

    /** An FAQ link or the full FAQ opens in the browser; opening a question stays on the screen. */
    fun onFaqInteraction(action: PromoAction) {
        when (action) {
            is PromoAction.Link -> navigationEvents.post(OnboardingNavigationEvent.OpenURL(action.link))
            is PromoAction.ShowAll -> navigationEvents.post(OnboardingNavigationEvent.OpenURL(action.link))
            is PromoAction.Question -> Unit
        }
    }

    /**
     * The success view is tracked through the stamps tracker, not pageTracker, under its own path.
     */
    fun onSuccessDisplayed() = dorviRelEventTracker.track(NavigationRequest("/koopzegels/onboarding/succes"))

    fun onOverviewClicked() = navigationEvents.post(OnboardingNavigationEvent.Overview)
}
