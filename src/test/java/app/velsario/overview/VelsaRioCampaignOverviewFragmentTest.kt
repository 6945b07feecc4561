/*
 * Opens the campaign route for id 31 in a FlowScreenHost activity and drives it by posting loyalty
 * actions to the route's view model events. Each action leaves one child fragment on the host,
 * which the test inspects: the overview for its navigation controller and booklet state, the
 * transactions screen for its arguments. A backend started once for the class serves the network
 * calls.
 */
package app.velsario.overview

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramContent
import app.loyalty.LoyaltyProgramStampContentModel
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState
import app.hilt.fragments.StampTransactionsFragment
import app.selnonia.FlowScreenHost
import app.stamps4.StampsState
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velsario.LoyaltyAction
import velsario.VelsaRioCampaignFragment

/**
 * The campaign's stamps overview as the loyalty campaign route opens it on the tab: injected with the tab's navigation,
 * its view model (the app's view model component) over the program and the member's balance it was handed; the route's
 * history action opens the campaign's transactions.
 */
@RunWith(RobolectricTestRunner::class)
class VelsaRioCampaignOverviewFragmentTest {

    /**
     * The app's component is read fresh on each access from the application's generated component
     * manager; the navigator it creates builds the route fragment.
     */
    private val component get() =
        (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    @Test
    fun theCampaignOpensItsStampsOverview() {
        val model = LoyaltyProgramWithBalanceModel(
            CampaignDetails(
                id = 31, title = "Keukenmessen sparen", type = CampaignDetails.ContentStatus.VelsaRio, savingPeriod = null,
                redeemPeriod = null, status = CampaignDetails.CampaignKind.Active,
                content = LoyaltyProgramContent(
                    title = null, themeConfiguration = null, about = null,
                    stamps = LoyaltyProgramStampContentModel(10, emptyList(), emptyList()),
                    banner = null, heroBanner = null, links = null, cta = null, faq = null, easterEggUrl = null,
                ),
                products = null,
            ),
            BalanceState.Available(LoyaltyPointsBalanceModel(31, 23)),
        )
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val host = controller.get()
            val route = component.createFragmentNavigator().velsaRioCampaign(31) as VelsaRioCampaignFragment
            host.supportFragmentManager.beginTransaction().add(route, "velsaRioCampaign").commitNow()
            // postValue only queues the event on the main thread; idling the main looper below
            // delivers it and lets the route add its child.
            route.viewModel.mutableEvents.postValue(LoyaltyAction.Overview(model))
            shadowOf(Looper.getMainLooper()).idle()

            val overview = host.childFragments.single() as VelsaRioCampaignOverviewFragment
            // Committing the overview attaches it to the activity before its injected navigation
            // controller and view model are read.
            host.supportFragmentManager.beginTransaction().add(overview, "overview").commitNow()
            assertSame(host, overview.navigationController)
            val viewModel = overview.screenViewProvider as VelsaRioCampaignOverviewViewModel
            val booklet = viewModel.campaignOverview.value.bookletViewData as StampsState.Available
            // Two full booklets and three stamps on the current card match the balance of 23 split
            // into cards of 10: 2 × 10 + 3 = 23.
            assertEquals(2, booklet.fullBookletsCount)
            assertEquals(3, booklet.stampsOnCurrentCard)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theCampaignOpensItsTransactions() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val host = controller.get()
            val route = component.createFragmentNavigator().velsaRioCampaign(31) as VelsaRioCampaignFragment
            host.supportFragmentManager.beginTransaction().add(route, "velsaRioCampaign").commitNow()
            route.viewModel.mutableEvents.postValue(LoyaltyAction.TransactionHistory(31))
            shadowOf(Looper.getMainLooper()).idle()

            val transactions = host.childFragments.single() as StampTransactionsFragment
            // getLong yields 0 for a missing key, so a match on 31 also shows the key is set.
            assertEquals(31L, transactions.requireArguments().getLong("stamp_program"))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data system property, or the relative
            // stubs path when it is unset; absoluteFile resolves it against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // Publishing the base URL under BASE_URL_SETTING happens once, before any test in the
            // class runs.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stopping, nulling and clearing the property leave no backend or URL behind for later
            // test classes in the same JVM.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
