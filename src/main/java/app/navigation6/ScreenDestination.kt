/*
 * Enumerates the screens a navigator can be asked to open. Two destinations carry data: the
 * request failure to show, or the orders that can be reopened. The rest are plain objects.
 */
package app.navigation6

import app.order2.OrderModel
import nl.ah.appie.framework.network.error.RequestException

sealed interface ScreenDestination {
    data class NetworkError(
        val exception: RequestException,
    ) : ScreenDestination

    data class ReopenableOrders(
        val orders: List<OrderModel>,
    ) : ScreenDestination

    data object DeliveryAvailabilityNotificationForm : ScreenDestination

    data object AddMembership : ScreenDestination

    data object SlotSelection : ScreenDestination

    data object Login : ScreenDestination

    data object OneTimeAddressChange : ScreenDestination

    data object PupSelection : ScreenDestination

    data object SynoVexSubscription : ScreenDestination

    data object MyList : ScreenDestination
}
