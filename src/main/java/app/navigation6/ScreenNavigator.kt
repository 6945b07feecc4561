/*
 * Opens destinations or delivery-type details, and goes back a screen.
 */
package app.navigation6

import app.order2.DeliveryType

interface ScreenNavigator {
    fun navigate(screenDestination: ScreenDestination)

    fun openDetail(deliveryType: DeliveryType)

    fun goBack()
}
