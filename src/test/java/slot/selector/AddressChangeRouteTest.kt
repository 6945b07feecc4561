package slot.selector

import androidx.lifecycle.ViewModelProvider
import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import app.di2.AppComponent
import app.di2.BaseApplication
import backend.StandInBackend
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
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
 * the one-time address change of the member's region.
 */
@RunWith(RobolectricTestRunner::class)
class AddressChangeRouteTest {

    @Test
    fun theAddressRowOpensTheRegionsAddressChange() {
        // the member's home delivery address, as the check-in flow leaves it (the slot screen loads for it)
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        // Set before the fragment is added, so the slot screen has an address to load for when its
        // view model starts.
        component.deliveryTargetProvider.get().setValue(
            DeliveryTarget.Home(AddressModel("Provincialeweg", "11", null, "1506MA", "Zaandam")))
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        val fragment = DateSelectionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "slots").commitNow()
        // With the fragment as owner this returns the instance the fragment already holds, so
        // navigation goes through the view model wired to this host.
        val viewModel = ViewModelProvider(fragment)[SlotViewModel::class.java]

        (viewModel.checkInNavigator as CheckInNavigator).navigate(ScreenDestination.OneTimeAddressChange)
        // Runs posted main-thread work so the activity start is recorded before it is read.
        ShadowLooper.idleMainLooper()

        // The expected class is chosen from the region the app reports at run time, so the
        // assertion holds for either region.
        val expected = when (viewModel.regionFeatureRepository.regionRepository.getRegion()) {
            Region.BELGIUM -> OneTimeAddressChangeBelgiumActivity::class.java
            Region.NETHERLANDS -> OneTimeAddressChangeNetherlandsActivity::class.java
        }
        assertEquals(expected.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Fragment removed and host driven to destroyed so nothing stays attached after the test.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        host.pause().stop().destroy()
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property overrides the default data directory; absoluteFile
            // resolves it against the working directory once, up front.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Cleared so later test classes in the same JVM don't pick up the URL of this stopped
            // backend.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
