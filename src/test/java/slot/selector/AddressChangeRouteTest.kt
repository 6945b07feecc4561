package slot.selector

import androidx.lifecycle.ViewModelProvider
import app.checkin.listeners.CheckInNavigator
import app.hilt2.HiltHostActivity
import app.navigation6.ScreenDestination
import app.region.Region
import calendar.DateSelectionFragment
import nl.ah.appie.change.address.OneTimeAddressChangeBelgiumActivity
import nl.ah.appie.change.address.OneTimeAddressChangeNetherlandsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The delivery slot selector's address row (CheckInNavigator.goBack's OneTimeAddressChange for a home target) opens
 * the one-time address change of the member's region (issues 74/77).
 */
@RunWith(RobolectricTestRunner::class)
class AddressChangeRouteTest {

    @Test
    fun theAddressRowOpensTheRegionsAddressChange() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        val fragment = DateSelectionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "slots").commitNow()
        val viewModel = ViewModelProvider(fragment)[SlotViewModel::class.java]

        (viewModel.checkInNavigator as CheckInNavigator).navigate(ScreenDestination.OneTimeAddressChange)
        ShadowLooper.idleMainLooper()

        val expected = when (viewModel.regionFeatureRepository.regionRepository.getRegion()) {
            Region.BELGIUM -> OneTimeAddressChangeBelgiumActivity::class.java
            Region.NETHERLANDS -> OneTimeAddressChangeNetherlandsActivity::class.java
        }
        assertEquals(expected.name, shadowOf(activity).nextStartedActivity.component?.className)

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        host.pause().stop().destroy()
    }
}
