package app.checkin.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.delivery.ChangeAddressResult
import app.delivery.DeliveryTarget
import app.delivery.DraftOrder
import app.navigation6.ScreenDestination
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

    // The running computation of the starting destination: a newer one (after the deep link marked the draft) replaces it.
    private var destinationJob: kotlinx.coroutines.Job? = null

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
     * a call replaces a computation still running, each finished one emits its destination.
     */
    fun updateCheckInDestination() {
        destinationJob?.cancel()
        destinationJob = viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val destination = determineStartingDestinationUseCase()
            // The navigator's live data is set on the main thread.
            withContext(kotlinx.coroutines.Dispatchers.Main) { checkInNavigator.navigate(destination) }
        }
    }

    /**
     * The address-change deep link: the draft order is marked so the starting destination is the one-time address
     * change.
     */
    fun openAddressChangeFromDeepLink() {
        setDraftOrderAddressChangeOpenedFromDeepLinkUseCase.setDraftOrder(DraftOrder(orderStartedFromAddressChangeDeeplink = true))
        updateCheckInDestination()
    }

    /**
     * The address chosen in the one-time address change screen becomes the delivery target, and the slot screen opens
     * for it (ScreenDestination.SlotSelection, as CheckInNavigator.openDetail names it for home delivery).
     */
    fun changeAddress(result: ChangeAddressResult) {
        setAddressUseCase.setAddress(DeliveryTarget.OneTime(result.address, result.delivererMessage))
        checkInNavigator.navigate(ScreenDestination.SlotSelection)
    }
}
