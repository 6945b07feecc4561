/*
 * Reloads the slot screen by showing Loading, fetching the screen data, and then either mapping an
 * error to a failure inside Content or storing a successful result. On success it rebuilds the
 * success state and tracks a page view for the active delivery type.
 */
package slot.selector

import app.navigation.NavigationRequest
import app.camera.quirks.ErrorClassifier
import app.navigation6.ScreenDestination
import app.order2.DeliveryType
import app.region.FeatureFlag
import app.slots2.RenbenorState.Content
import app.slots2.RenbenorState.Loading
import app.slots2.SlotsState
import checkin.domain.usecase.DeliverySlotResult
import nl.ah.appie.domaindata.checkin.domain.model.SlotException
import nl.ah.appie.framework.network.error.ConnectionException

internal suspend fun SlotViewModel.refresh() {
    // Loading is set before the suspending fetch, so the screen shows progress until a result
    // arrives.
    state.value = Loading

    when (val result = getSelectSlotScreenDataUseCase()) {
        is DeliverySlotResult.Error -> {
            val error = result.error

            // The form opens only for NoDeliveryAtAddress with the flag on, and the Content state
            // below is still set in that case.
            if (error is SlotException.NoDeliveryAtAddress && regionFeatureRepository.isFeatureEnabled(FeatureFlag.HOME_DELIVERY_NEWS)) {
                checkInNavigator.navigate(ScreenDestination.DeliveryAvailabilityNotificationForm)
            }

            state.value = Content(
                renbenorMethod = slotsScreenViewDataMaker.methodViewDataMaker.createViewState(),
                address = slotsScreenViewDataMaker.addressViewDataMaker.createState(null),
                slotsByDay = when (error) {
                    is SlotException.CircuitBreaker -> SlotsState.Failure.CircuitBreaker
                    is SlotException.NoDeliveryAtAddress -> SlotsState.Failure.NoDeliveryAtAddress(
                        serverMessage = error.serverMessage,
                    )

                    is SlotException.UnrecognizedAddress -> SlotsState.Failure.UnrecognizedAddress
                    else -> {
                        // Errors without a specific SlotException type are judged by their cause
                        // in this order. A ConnectionException comes first, then the two
                        // classifier checks, so a cause matching both checks becomes
                        // BackendUnavailable; anything else is Unknown.
                        when {
                            error.cause is ConnectionException -> SlotsState.Failure.NoInternetConnection
                            ErrorClassifier.isBackendUnavailable(error.cause) -> SlotsState.Failure.BackendUnavailable
                            ErrorClassifier.isBackendIssue(error.cause) -> SlotsState.Failure.BackendIssue
                            else -> SlotsState.Failure.Unknown
                        }
                    }
                },
            )
        }

        is DeliverySlotResult.Success -> {
            // The stored result is later read by trackSlotsShown for the postal code.
            lastState = result
            // The current selectedDate and selectedSlot are passed so that refreshing keeps the
            // user's choice.
            updateSuccessState(result, selectedDate, selectedSlot)

            // With an empty slot list no page view is tracked.
            if (result.slots.isNotEmpty()) {
                // The when has no else branch, so each DeliveryType maps to exactly one tracked
                // path.
                val page = when (viewDataHelper.getActiveRenbenorMethodUseCase.getActiveRenbenorMethod().type) {
                    DeliveryType.HomeDelivery -> NavigationRequest("/kies-moment/bezorgen")
                    DeliveryType.OfficeDelivery -> NavigationRequest("/kies-moment/bezorgen-kantoor")
                    DeliveryType.Pickup -> NavigationRequest("/kies-moment/ophalen")
                }

                viewDataHelper.eventTracker.track(page)
            }
        }
    }
}
