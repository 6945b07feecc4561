package slot.selector

import androidx.lifecycle.ViewModelProvider
import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import app.di2.AppComponent
import app.di2.BaseApplication
import app.hilt2.HiltHostActivity
import backend.StandInBackend
import calendar.DateSelectionFragment
import java.io.File
import nl.ah.appie.synovex.popup.SynoVexPopupActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The delivery slot selector's delivery bundle promotion, tapped, starts the delivery bundle popup. */
@RunWith(RobolectricTestRunner::class)
class SynoVexPromoRouteTest {

    @Test
    fun theBundlePromotionOpensTheBundlePopup() {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        // Set before the fragment is added, so the slot screen has an address when its view model
        // loads.
        component.deliveryTargetProvider.get().setValue(
            DeliveryTarget.Home(AddressModel("Provincialeweg", "11", null, "1506MA", "Zaandam")))
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        val fragment = DateSelectionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "slots").commitNow()
        // With the fragment as owner this returns the view model the fragment itself holds, so the
        // click reaches the instance wired to this host activity.
        val viewModel = ViewModelProvider(fragment)[SlotViewModel::class.java]

        viewModel.onSynoVexPromoClicked()
        // Flushes main-thread work so the activity start is recorded before the assertion.
        ShadowLooper.idleMainLooper()

        assertEquals(SynoVexPopupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Tears down the fragment and activity so neither outlives the test.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        host.pause().stop().destroy()
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Cleared so later test classes in the same JVM don't reach this stopped backend.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
