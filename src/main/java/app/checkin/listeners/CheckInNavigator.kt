/*
 * Turns navigation requests into single-event destinations that the check-in screen observes. A
 * direct request, a delivery-type detail request and a back request each emit one destination.
 */
package app.checkin.listeners

import app.delivery.DeliveryTarget
import app.navigation6.ScreenDestination
import app.navigation6.ScreenNavigator
import app.lifecycle.observer.SingleEventLiveData
import app.order2.DeliveryType
import checkin.domain.usecase.InitAddressUseCase

class CheckInNavigator(
    private val getAddressUseCase: InitAddressUseCase
) : ScreenNavigator {
    private val destinations: SingleEventLiveData<ScreenDestination> = SingleEventLiveData()

    val destination: SingleEventLiveData<ScreenDestination> = destinations

    override fun navigate(destination: ScreenDestination) {
        destinations.setValue(destination)
    }

    override fun openDetail(renbenorType: DeliveryType) {
        destinations.setValue(
            when (renbenorType) {
                // Home delivery and office delivery share the slot selection screen.
                DeliveryType.HomeDelivery, DeliveryType.OfficeDelivery -> ScreenDestination.SlotSelection
                DeliveryType.Pickup -> ScreenDestination.PupSelection
            }
        )
    }

    override fun goBack() {
        // Back goes to pickup-point selection for a pickup target and to the one-time address
        // change for a home or one-time target; any other target throws.
        destinations.postValue(
            when (getAddressUseCase()) {
                is DeliveryTarget.Pickup -> ScreenDestination.PupSelection
                is DeliveryTarget.Home, is DeliveryTarget.OneTime -> ScreenDestination.OneTimeAddressChange
                else -> throw IllegalStateException("Edit address with no initial address.")
            }
        )
    }
}
