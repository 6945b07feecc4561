/*
 * Drives the home delivery newsletter sign-up screen. Each signal on newsLetterRequests, plus one
 * at start, reads the member. It maps the HOME_DELIVERY_PROSPECT membership and e-mail into a
 * SearchAction. That action is combined with the checkbox flag in isLoading, turned into a
 * SubscriptionState, built into a ScreenState by viewDataMaker on the IO dispatcher, and collected
 * into uiState. Click handlers post one-off events, navigate back, or set the flag. Subscribe
 * passes the shown Content to requestNewsLetter, whose success re-triggers newsLetterRequests so
 * the screen reloads as subscribed.
 */
package app.consent4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkin.domain.usecase.SetAddressUseCase
import kotlinx.coroutines.Dispatchers
import app.helpers.ErrorReporter
import app.member.holder.AddMembershipUseCase
import app.member.holder.GetMemberUseCase
import app.navigation6.ScreenNavigator
import app.ui.viewdata3.ScreenState
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ordermode.OrderModeHelper
import subscription.ui.SubscriptionState
import subscription.ui.SubscriptionViewFactory
import app.tracking6.EventTracker
import nl.ah.appie.member.domain.model.MembershipModel

internal class DeliveryAvailabilityNotificationViewModel(
    internal val addMembershipUseCase: AddMembershipUseCase,
    val checkInNavigator: ScreenNavigator,
    private val getMemberUseCase: GetMemberUseCase,
    private val setAddressUseCase: SetAddressUseCase,
    val eventTracker: EventTracker,
    private val orderModeHelper: OrderModeHelper,
    internal val viewDataMaker: SubscriptionViewFactory,
) : ViewModel() {

    /** What the member's memberships say about the newsletter (the subscription e-mail lookup's outcome). */
    internal sealed interface SearchAction {
        data object NotSubscribed : SearchAction
        data class WithEmail(val email: String) : SearchAction
        data object MissingEmail : SearchAction
    }

    /**
     * One-off events for the UI, exposed read-only through eventFlow; requestNewsLetter posts its
     * error notification here too.
     */
    internal val events = SingleLiveEventFlow<RenbenorEvent>()

    val eventFlow: kotlinx.coroutines.flow.Flow<RenbenorEvent> = events.asFlow()

    /**
     * Holds the e-mail checkbox state set by onEmailsAccepted and starts false; every change
     * re-runs combine with the latest SearchAction, so the form is rebuilt without re-reading the
     * member.
     */
    internal val isLoading = MutableStateFlow(value = false)

    /**
     * Each emission makes the pipeline in init re-read the member; requestNewsLetter triggers it
     * after a membership is added.
     */
    internal val newsLetterRequests = MutableSharedFlow<Unit>()

    /**
     * Stays Loading until combine has a first SearchAction, and is then overwritten by every
     * rebuilt screen and by requestNewsLetter.
     */
    internal val uiState = MutableStateFlow<ScreenState>(ScreenState.Loading)

    val uiStateFlow: StateFlow<ScreenState> = uiState
        .asStateFlow()

    init {
        viewModelScope.launch {
            // Emit once up front so the subscription state is loaded before any request comes in.
            val newsletterRequests = newsLetterRequests.onStart { emit(Unit) }
            // The member lookup runs inside the collect, so it runs once per request and, through
            // flowOn below, on the IO dispatcher.
            val searchActions = flow {
                newsletterRequests.collect {
                    val member = getMemberUseCase.getMemberState()
                    val searchAction = if (member.hasMembership(MembershipModel.HOME_DELIVERY_PROSPECT)) {
                        member.email?.let { email ->
                            SearchAction.WithEmail(email)
                        } ?: run {
                            ErrorReporter.logError("User is somehow signed up for the home delivery news letter without having an email-address.")
                            SearchAction.MissingEmail
                        }
                    } else {
                        SearchAction.NotSubscribed
                    }
                    emit(searchAction)
                }
            }

            // combine emits nothing until searchActions has emitted once; after that a new action
            // or a checkbox change each rebuilds the screen from the latest pair.
            combine(isLoading, searchActions) { isLoading, action ->
                action.let { action ->
                    val state = when (action) {
                        SearchAction.NotSubscribed -> {
                            SubscriptionState.NotSubscribed
                        }

                        is SearchAction.WithEmail -> {
                            SubscriptionState.Subscribed(action.email)
                        }

                        SearchAction.MissingEmail -> {
                            // A membership without an e-mail still shows as subscribed, just with
                            // no address.
                            SubscriptionState.Subscribed(null)
                        }
                    }

                    viewDataMaker.buildViewData(
                        subscriptionState = state,
                        formValid = isLoading,
                    )
                }
            }.flowOn(Dispatchers.IO)
                .collect(uiState)
        }
    }

    /** The renbenor method row: the method sheet opens (FragmentNavigationCollector). */
    fun onRenbenorMethodClicked() = events.post(RenbenorEvent.ChangeRenbenorMethod)

    /** The address link: back to the address screen of the current delivery target (CheckInNavigator.goBack). */
    fun onAddressLinkClicked() = checkInNavigator.goBack()

    /** The e-mail checkbox: its state is the form's (buildViewData's formValid enables the button by it). */
    fun onEmailsAccepted(accepted: Boolean) {
        // Passed as formValid on the next rebuild, so ticking the box enables the subscribe
        // button.
        isLoading.value = accepted
    }

    /** The subscribe button: the newsletter membership is requested for the screen shown now. */
    fun onSubscribeClicked() {
        (uiState.value as? ScreenState.Content)?.let(::requestNewsLetter)
    }

    /** The small print link: the privacy conditions page. */
    fun onDisclaimerClicked() = events.post(RenbenorEvent.PrivacyPolicy)
}
