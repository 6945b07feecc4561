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
import callbackurl.CreatePushResultUrlUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import enrollment.EnrollmentAction
import enrollment.EnrollmentConfirmationViewData
import enrollmentdata.EnrollmentData
import app.tracking6.EventTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mapper.EnrollmentConfirmationViewDataMapper
import screenview.ScreenEvent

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
     * Screen-view reporting is delegated to a fixed tracker, so every screen view from this view
     * model is reported under the bank-landing path.
     */
    private val bankLandingTracker = DefaultScreenViewProvider("/dct/push/bank-landing", eventTracker)
    override fun getScreenViewEvent(): ScreenEvent =
        bankLandingTracker.getScreenViewEvent()
    override fun getEventTracker(): EventTracker =
        bankLandingTracker.getEventTracker()

    private val _viewState = MutableLiveData<EnrollmentConfirmationViewData>()
    val viewState: LiveData<EnrollmentConfirmationViewData> = _viewState

    private val _events = SingleEventLiveData<EnrollmentAction>()
    val events: SingleEventLiveData<EnrollmentAction> = _events

    /**
     * Reading this key fails at construction if the enrollment data argument is absent, so the
     * screen cannot start without it.
     */
    private val enrollmentData = savedStateHandle.getRequired<EnrollmentData.PushConfirmation>("enrollmentData")

    init {
        viewModelScope.launch {
            // The upstream member flow runs on the io dispatcher. collectLatest drops an older
            // member still being mapped when a newer one arrives, so the view state always
            // reflects the latest member.
            observeMemberUseCase.observeMembers().flowOn(Dispatchers.IO).collectLatest { member ->
                _viewState.value = enrollmentConfirmationViewDataMapper.mapAccountPushViewData(member)
            }
        }
    }

    fun decideNextStep() {
        val memberValidator = MembershipLoyaltyResolver
        if (MemberValidator.isValid(memberValidator, getMemberUseCase.getMemberState())) {
            _events.value = EnrollmentAction.StartEnrollment
        } else {
            pushConfirmationAnalyticsManager.sendConnectSeldeNexEvent()
            _events.value = EnrollmentAction.FixMemberError(memberValidator)
        }
    }
}
