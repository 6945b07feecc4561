package app.checkin.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.member.holder.GetMemberUseCase
import app.member.holder.MemberSessionHolder
import ordermode.OrderModeHelper
import app.tracking6.EventTracker
import checkin.domain.usecase.DetermineStartingDestinationUseCase
import checkin.domain.usecase.DraftOrderStoreHolder
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.SetActiveRenbenorMethodByTypeUseCase
import checkin.domain.usecase.SetAddressUseCase
import checkin.domain.usecase.SetInitialDraftOrderUseCase

class CheckInViewModel constructor(
    val checkInNavigator: CheckInNavigator,
    private val determineStartingDestinationUseCase: DetermineStartingDestinationUseCase,
    val fetchMemberUseCase: MemberSessionHolder,
    val getActiveRenbenorMethodUseCase: GetActiveRenbenorMethodUseCase,
    val setActiveRenbenorMethodByTypeUseCase: SetActiveRenbenorMethodByTypeUseCase,
    val resetDraftOrderUseCase: DraftOrderStoreHolder,
    val setDraftOrderAddressChangeOpenedFromDeepLinkUseCase: SetInitialDraftOrderUseCase,
    val getMemberUseCase: GetMemberUseCase,
    private val setAddressUseCase: SetAddressUseCase,
    private val eventTracker: EventTracker,
    private val orderModeHelper: OrderModeHelper
) : ViewModel() {
    /**
     * Exposes the navigator's single-event stream, so each destination is delivered once to an
     * observer.
     */
    val destination = checkInNavigator.destination

    init {
        // Navigation starts immediately on creation, so the first destination is emitted without
        // the UI asking.
        updateCheckInDestination()
    }

    /**
     * Clearing the view model discards the draft order, so a new check-in starts fresh.
     */
    override fun onCleared() {
        resetDraftOrderUseCase()
    }

    /**
     * Computes the starting destination off the main call path and pushes it to the navigator;
     * repeated calls each emit a new destination.
     */
    fun updateCheckInDestination() {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            checkInNavigator.navigate(
                determineStartingDestinationUseCase()
            )
        }
    }
}
