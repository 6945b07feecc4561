/*
 * Drives CheckInNavigator built on an InitAddressUseCase that reads the ResultHolder shared with
 * the test. Opening the pickup detail shows up in the destination at once. After goBack, the test
 * idles the main looper before it reads the destination, which then follows the held address. With
 * nothing in the holder, goBack throws IllegalStateException.
 */
package app.checkin.listeners

import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import app.navigation6.ScreenDestination
import app.order2.DeliveryType
import checkin.domain.usecase.InitAddressUseCase
import checkin.repository.ResultHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Where the check-in goes next: pickup leads to point selection, back follows the held address. */
@RunWith(RobolectricTestRunner::class)
class CheckInNavigatorTest {
    private val holder = ResultHolder()
    private val navigator = CheckInNavigator(InitAddressUseCase(holder))

    @Test
    fun pickupOpensPointSelectionAndBackFromAHomeAddressChangesIt() {
        // The destination is asserted right after this call, with no looper idling in between.
        navigator.openDetail(DeliveryType.Pickup)
        assertEquals(ScreenDestination.PupSelection, navigator.destination.value)
        // The holder must be filled before goBack, because goBack reads the address from it.
        holder.setValue(DeliveryTarget.Home(AddressModel(street = "Dorpsstraat")))
        navigator.goBack()
        // Runs the work queued on the main looper, so the destination below reflects the held home
        // address.
        ShadowLooper.idleMainLooper()
        assertEquals(ScreenDestination.OneTimeAddressChange, navigator.destination.value)
    }

    @Test(expected = IllegalStateException::class)
    fun backWithNoAddressThrows() {
        // The holder is empty in this test, which is what makes the call throw.
        navigator.goBack()
    }
}
