/*
 * Drives the card issuer selection screen. On creation it loads the issuers and publishes Loading,
 * Content or Unavailable through uiState. Before any fetch, it checks the member state. An invalid
 * member gets a tracked screen request and a one-off event carrying MembershipLoyaltyResolver, and
 * no fetch happens. The fetch runs on the Default dispatcher and folds the use case's Either into
 * a single state value, while the saved analytics values also build the screen view request.
 */
package app.hilt.fragments2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.ScreenViewProvider
import analytics9.EventTrackerHolder
import app.analytics13.DebitCardTokenizationAnalyticsValues as AnalyticsValues
import app.hilt.fragments2.CardIssuersSelectionState.Content
import app.hilt.fragments2.CardIssuersSelectionState.Loading
import app.hilt.fragments2.CardIssuersSelectionState.Unavailable
import kotlinx.coroutines.Dispatchers
import app.debitcard.tracking.DebitCardProcessingRequest
import app.helpers.getRequired
import app.hilt5.MemberValidator
import app.member.holder.GetMemberUseCase
import app.member.loyalty.MembershipLoyaltyResolver
import app.navigation.NavigationRequest
import app.payment.checkout.GetDctPaymentOptionUseCase
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import arrow.core.merge
import arrow.core.raise.either
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CardIssuersSelectionViewModel @Inject constructor(
    private val cardIssuersAnalyticsManager: EventTrackerHolder,
    private val getMemberUseCase: GetMemberUseCase,
    private val getDctPaymentOptionUseCase: GetDctPaymentOptionUseCase,
    override val eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ScreenViewProvider {

    /**
     * This is read once at construction, and the same values build every screenViewEvent request.
     */
    private val analyticsValues = savedStateHandle.getRequired<AnalyticsValues>("key_analytics_values")

    private val state = MutableStateFlow<CardIssuersSelectionState>(Loading)
    val uiState = state.asStateFlow()

    val events = SingleLiveEventFlow<Any>()

    /** The member check whose error fixer the sheet shows (set from [events]; null: none). */
    val memberErrorChecker = MutableStateFlow<MemberValidator?>(null)
    private val effects = SingleLiveEventFlow<Any>()

    override val screenViewEvent: NavigationRequest
        get() = DebitCardProcessingRequest(analyticsValues)

    init {
        loadIssuers()
    }

    fun loadIssuers() {
        // This guard makes calls no-ops once issuers have loaded, so a later call refetches only
        // from Loading or Unavailable.
        if (state.value is Content) return
        if (!MembershipLoyaltyResolver.isValid(getMemberUseCase.getMemberState())) {
            cardIssuersAnalyticsManager.eventTracker.track(NavigationRequest(screenName = "/dct/connect-bonuskaart"))
            events.post(MembershipLoyaltyResolver)
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Both branches are state subtypes, so merge yields whichever one the either block
            // produced. A left from the use case stops at bind as Unavailable.
            state.value = either<Unavailable, Content> {
                val paymentOption = getDctPaymentOptionUseCase().mapLeft { Unavailable(it.error) }.bind()
                // A null issuers list becomes empty Content rather than an error.
                Content(paymentOption.issuers.orEmpty())
            }.merge()
        }
    }

}
