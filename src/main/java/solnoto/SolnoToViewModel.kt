/*
 * Holds the state and decisions behind the push-confirmation consent screen. On creation it reads
 * the enrollment data from saved state and starts collecting the member, mapping each emission
 * into view data. The button handlers and decideNextStep turn clicks into EnrollmentAction events
 * that the fragment carries out. Confirming checks login first, then validates the member: a valid
 * one starts enrollment, an invalid one gets the error fixer, whose listener calls decideNextStep
 * again once resolved. Screen-view tracking is forwarded to a provider fixed to the bank-landing
 * path.
 */
package solnoto

import analytics.PushConfirmationAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import kotlinx.coroutines.Dispatchers
import app.helpers.getRequired
import app.hilt5.MemberValidator
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.GetMemberUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.loyalty.MembershipLoyaltyResolver
import app.navigation.NavigationRequest
import app.debitcard.tokenization.PushResultUrlBuilder as CreatePushResultUrlUseCase
import app.debitcard.tracking.ReturnToBankEvent
import app.optin2.AccountOptIn
import dagger.hilt.android.lifecycle.HiltViewModel
import enrollment.EnrollmentAction
import enrollment.EnrollmentConfirmationViewData
import app.tracking6.EventTracker
import javax.inject.Inject
import app.model3.Member2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mapper.EnrollmentConfirmationViewDataMapper

@HiltViewModel
class SolnoToViewModel @Inject constructor(
    internal val pushConfirmationAnalyticsManager: PushConfirmationAnalyticsManager,
    private val getMemberUseCase: GetMemberUseCase,
    private val observeMemberUseCase: ObserveMemberUseCase,
    private val createBankCallbackUrlUseCase: CreatePushResultUrlUseCase,
    private val enrollmentConfirmationViewDataMapper: EnrollmentConfirmationViewDataMapper,
    eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ScreenViewProvider {

    /**
     * Used only to supply the screenViewEvent and eventTracker overrides below, both forwarded
     * from it.
     */
    private val bankLandingTracker = DefaultScreenViewProvider("/dct/push/bank-landing", eventTracker)
    override val screenViewEvent: NavigationRequest
        get() = bankLandingTracker.screenViewEvent
    override val eventTracker: EventTracker
        get() = bankLandingTracker.eventTracker

    private val _viewState = MutableLiveData<EnrollmentConfirmationViewData>()
    val viewState: LiveData<EnrollmentConfirmationViewData> = _viewState

    private val _events = SingleEventLiveData<EnrollmentAction>()
    val events: SingleEventLiveData<EnrollmentAction> = _events

    /**
     * Read once at construction; the callbackUrl and pushAccountReceipts used on cancel come from
     * it.
     */
    private val enrollmentData = savedStateHandle.getRequired<AccountOptIn.PushConfirmation>("enrollmentData")

    init {
        viewModelScope.launch {
            (observeMemberUseCase() as Flow<Member2>).flowOn(Dispatchers.IO).collectLatest { member ->
                _viewState.value = enrollmentConfirmationViewDataMapper.mapAccountPushViewData(member)
            }
        }
    }

    // the consent screen's buttons (app/compose6/ConsentRoute), as the merged lambdas
    // (app/elledor/ElleDorDispatcher's, ixnobex/DeferredValueProvider's) build them in place: the terms open their page;
    // confirm goes on to the next step, a logged-out member logs in first; cancel returns to the bank, with the push
    // result CANCELLED where the bank gave a callback url.
    fun onTermsClicked() {
        _events.value = EnrollmentAction.OpenTermsAndConditions
    }

    fun onConfirmClicked() {
        if (!getMemberUseCase.getMemberState().isLoggedOut()) {
            pushConfirmationAnalyticsManager.eventTracker.track(ReturnToBankEvent(true))
            decideNextStep()
        } else {
            _events.value = EnrollmentAction.Login
        }
    }

    fun onCancelClicked() {
        pushConfirmationAnalyticsManager.eventTracker.track(ReturnToBankEvent(false))
        // Without a callbackUrl the result url stays null and CloseScreen only closes; with one,
        // the push result url is built with status CANCELLED and the stored receipts.
        val resultUrl = enrollmentData.callbackUrl?.let {
            createBankCallbackUrlUseCase.buildPushResultUrl(it, "CANCELLED", null, enrollmentData.pushAccountReceipts)
        }
        _events.value = EnrollmentAction.CloseScreen(resultUrl)
    }

    fun decideNextStep() {
        // Also called by PushConfirmationListener after the fixer resolves, so a member who is
        // still invalid gets the fixer shown again.
        val memberValidator = MembershipLoyaltyResolver
        if (memberValidator.isValid(getMemberUseCase.getMemberState())) {
            _events.value = EnrollmentAction.StartEnrollment
        } else {
            pushConfirmationAnalyticsManager.sendConnectSeldeNexEvent()
            _events.value = EnrollmentAction.FixMemberError(memberValidator)
        }
    }
}
