/*
 * Runs the campaign route inside a real FlowScreenHost activity, against a StandInBackend started
 * once for the class. It posts an OpenProductOverview event, then reads the products from the view
 * model of the child fragment that the event adds. The backend's base URL is written to a system
 * property before any test and cleared after all of them, and the activity is torn down in a
 * finally block so that a failing assertion still destroys it.
 */
package app.ui.compose

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramImageSetModel
import app.loyalty.LoyaltyProgramProduct
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.selnonia.FlowScreenHost
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velsario.LoyaltyAction
import velsario.VelsaRioCampaignFragment

/**
 * A loyalty campaign's product overview: the campaign route opens it on the tab ("all products"), and its view model
 * (from the app's view model component, the program as the saved state) shows the campaign's products.
 */
@RunWith(RobolectricTestRunner::class)
class VelsaRioProductOverviewTest {

    /**
     * Casts the application to a Hilt component manager whose generated component is AppComponent;
     * the getter repeats the cast on every use.
     */
    private val component get() =
        (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /**
     * All values are fixed except the id, which also goes into the image URL, and the title, which
     * is what the assertion compares.
     */
    private fun product(id: Int, title: String) = LoyaltyProgramProduct(
        id, title, "Een product", listOf("RVS"), "Zolang de voorraad strekt", null,
        listOf(LoyaltyProgramImageSetModel(100, 100, "https://img.example/$id.png")), null, null, emptyList(),
        49.99, 19.99, 10,
    )

    @Test
    fun theCampaignOpensItsProductOverview() {
        // The same id, 31, is used for the campaign, for the balance's first field and for the
        // route opened below.
        val program = LoyaltyProgramWithBalanceModel(
            CampaignDetails(31, "Koken", CampaignDetails.ContentStatus.VelsaRio, null, null,
                CampaignDetails.CampaignKind.Active, null, listOf(product(7, "Koksmes"), product(8, "Pan"))),
            LoyaltyProgramWithBalanceModel.BalanceState.Available(LoyaltyPointsBalanceModel(31, 13)),
        )
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val host = controller.get()
            val route = component.createFragmentNavigator().velsaRioCampaign(31) as VelsaRioCampaignFragment
            host.supportFragmentManager.beginTransaction().add(route, "velsaRioCampaign").commitNow()
            // postValue delivers on the main looper, so the looper is idled next, before the
            // fragment added by the event is looked up.
            route.viewModel.mutableEvents.postValue(LoyaltyAction.OpenProductOverview(program))
            shadowOf(Looper.getMainLooper()).idle()

            // single() fails if the event added no child fragment or more than one.
            val overview = host.childFragments.single() as ComposeFragment
            // commitNow creates the overview at once, so its view model can be obtained on the
            // next line.
            host.supportFragmentManager.beginTransaction().add(overview, "overview").commitNow()
            // With the overview as owner, ViewModelProvider returns that fragment's
            // ComposeViewModel, and viewData.value is read once, after the commit.
            val viewData = ViewModelProvider(overview)[ComposeViewModel::class.java].viewData.value
            assertEquals(listOf("Koksmes", "Pan"), viewData.products.map { it.title })
        } finally {
            // Runs even when an assertion fails, so the activity never outlives the test.
            controller.pause().stop().destroy()
        }
    }

    companion object {
        /**
         * Kept so that stopBackend can stop the same instance, and cleared once it has.
         */
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data system property, or else from a
            // relative path resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Clearing the property means later code in the same JVM reads no base URL for the
            // stopped backend.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
