/*
 * Exercises BelvaTraDetailsViewModel as ViewModelComponent builds it from the Hilt application
 * component, against a StandInBackend started once for the class. Each test can seed the cached
 * member file and reload membership state before creating the view model. The membership names
 * then decide the path: loading the campaign, asking to opt in, or showing the guest eligibility
 * error. Work runs on background threads and the main looper, so idleUntil pumps the main looper
 * until a condition holds or 15 seconds pass. The backend's base url is published as a system
 * property and cleared once the class is done.
 */
package belvatra

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.loyalty.CampaignDetails
import app.offers.view.OfferItemViewData
import app.paging.PagingResult
import app.oauth.token.LoginCredentials
import app.propositions.ConnectionState
import app.scratching.CardStatus
import app.scratching.ScratchingCampaignViewData.ScratchingCardBalance
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scratchcard.model.DigitalScratchCardContentModel

/**
 * The scratch-card campaign's details on the view model the app's view model component makes, over the stand-in
 * backend (data/campaigns.json, campaign 41; gifts.json, the member's 3 cards): the signed-in member's campaign
 * (opted in to the savings campaigns) loads with its cards and its won offers (data/campaigns.json scratchCards), and starting to scratch opens the scratch card with them;
 * a member not in the savings campaigns is asked to opt in; a guest gets the eligibility dialog.
 */
@RunWith(RobolectricTestRunner::class)
class BelvaTraDetailsViewModelTest {

    /**
     * Resolved from the application context on each access; the casts throw if the test
     * application is not a GeneratedComponentManager holding an AppComponent.
     */
    private val component get() =
        (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /**
     * Does not fail on timeout but simply returns, leaving the next cast or assertion to report
     * the state that was reached.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Writes the member cache as a "Version: 3" header line followed by JSON. The given names are
     * spliced raw into the array, so callers pass them already quoted. It then blocks until the
     * repository has reloaded membership from that file.
     */
    private fun holdMember(memberships: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":4711,"address":null,"isAnonymous":false,
            "membershipDisplayNames":[$memberships],"subscriptionDisplayNames":[],
            "cards":[{"cardType":"BONUS_CARD","barcode":"2620000000015"}],"firstName":"Test",
            "customerType":"B2C","externalIds":[],"audiences":[]}""")
        // Runs before viewModel() is called, so the view model is created after the new membership
        // has been loaded.
        runBlocking { component.memberRepositoryProvider.get().loadMembershipState() }
    }

    /**
     * Campaign id 41 travels through the saved-state key. The view model comes from the Hilt view
     * model map, so it gets the app's own wiring.
     */
    private fun viewModel() = ViewModelComponent(component, SavedStateHandle(mapOf("digital_scratching_campaign_id_arg" to 41L)))
        .getHiltViewModelMap().getValue(BelvaTraDetailsViewModel::class.java).get() as BelvaTraDetailsViewModel

    @Test
    fun theMembersCampaignLoadsAndStartsScratching() {
        // The !! relies on startBackend having assigned the backend before any test runs.
        val code = standIn!!.signInCode()
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        idleUntil { signedIn.isCompleted }
        // The member has joined the savings campaigns (the campaign's opt-in), as the app holds him.
        holdMember("\"LOYALTY\",\"DIGITAL_SAVINGS\"")
        val viewModel = viewModel()
        // Loading is asynchronous; the cast below assumes a Result state was reached within 15
        // seconds.
        idleUntil { viewModel.screenStateFlow.value is ContentState.Result }

        val result = viewModel.screenStateFlow.value as ContentState.Result
        assertEquals("Kras en win", result.campaign.campaignName)
        assertEquals(3, (result.campaign.scratchingCardBalance as ScratchingCardBalance.CardsData).numberOfCards)
        // The screen name embeds the campaign id 41.
        assertEquals("/digital-savings/41/overview", viewModel.screenViewEvent.screenName)

        // Both lists' first pages (as rendering the tabs asks for them): the won bonus group to redeem, with its price,
        // and the redeemed product, without one.
        viewModel.scratchedListPresenter.reloadCurrentPage()
        viewModel.redeemedListPresenter.reloadCurrentPage()
        // Returns the result only once both tabs' paging states are Idle, that is, their first
        // pages have finished loading; otherwise it returns null and idleUntil keeps polling.
        fun loaded() = (viewModel.screenStateFlow.value as? ContentState.Result)?.takeIf {
            it.scratchedTabContentViewData.pagingState is PagingResult.DataState.Idle &&
                it.redeemedTabContentViewData.pagingState is PagingResult.DataState.Idle
        }
        idleUntil { loaded() != null }
        val lists = loaded()!!
        // single() requires each tab's first page to hold exactly one item, and the casts fix
        // which card type each tab shows.
        val group = (lists.scratchedTabContentViewData.pagingState.dataOrNull!!.data.single()
            as OfferItemViewData.AlvoVanOfferCardItemViewData).alvoVanOfferCardViewData
        assertEquals("Alle verse groente", group.title?.text)
        assertEquals("Krassen - gekrast", group.listName)
        assertTrue(group.examplePrice != null)
        val product = (lists.redeemedTabContentViewData.pagingState.dataOrNull!!.data.single()
            as OfferItemViewData.ProductOfferCardItemViewData).productOfferCardViewData
        assertEquals("Trostomaten", product.titleViewData.text)
        assertEquals("Krassen - verzilverd", product.listName)
        assertEquals(null, product.price)

        // The screen's tab callback (bound to the view model) selects the redeemed tab.
        viewModel.onTabClick(CardStatus.Redeemed)
        // Read without idling, so the tab selection is expected to apply synchronously.
        assertEquals(CardStatus.Redeemed, (viewModel.screenStateFlow.value as ContentState.Result).selectedTab)

        // The scratchCardOpen flag is read right away, before the StartScratching event is
        // collected below.
        viewModel.navigateToCampaignProducts()
        assertTrue((viewModel.screenStateFlow.value as ContentState.Result).scratchCardOpen)
        @Suppress("OPT_IN_USAGE")
        val event = GlobalScope.async(Dispatchers.Main) { viewModel.eventFlow.first() }
        idleUntil { event.isCompleted }
        assertEquals(
            DetailsAction.StartScratching(DigitalScratchCardContentModel(41, "https://static.example/krassen/kaart-leeg.png", 3)),
            event.getCompleted(),
        )
    }

    @Test
    fun aMemberNotInTheSavingsCampaignsIsAskedToOptIn() {
        // Only LOYALTY and no DIGITAL_SAVINGS; this test does not sign in.
        holdMember("\"LOYALTY\"")
        val viewModel = viewModel()
        @Suppress("OPT_IN_USAGE")
        val event = GlobalScope.async(Dispatchers.Main) { viewModel.eventFlow.first() }
        idleUntil { event.isCompleted }

        val optIn = (event.getCompleted() as DetailsAction.OptInRequired).action.model
        assertEquals(CampaignDetails.ContentStatus.BelvaTra, optIn.type)
        assertEquals(41L, optIn.campaignId)
        // While the opt-in is requested, the screen is expected to stay in Loading with no
        // content.
        assertEquals(ContentState.Loading, viewModel.screenStateFlow.value)
    }

    @Test
    fun aGuestGetsTheEligibilityDialog() {
        // This test neither signs in nor writes a member file, and it expects the guest path.
        val viewModel = viewModel()
        idleUntil { viewModel.screenStateFlow.value is ContentState.Error }

        // The test compares the subtitle's string resource id, not rendered text, so the error
        // type must be NotEligible and its subtitle a ResourceString.
        val error = (viewModel.screenStateFlow.value as ContentState.Error).type as ConnectionState.NotEligible
        assertEquals(com.eldevex.albertheijn.R.string.digital_scratching_campaign_overview_anonymous_eligibility_body,
            (error.subtitle as app.label.text.ResourceString).stringResId)
    }

    companion object {
        /**
         * Shared by all tests in the class: assigned before the first test and cleared after the
         * last.
         */
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data system property, falling back to a
            // path relative to the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base url is set as a system property before any test runs, so the app under test
            // can read it.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The null check skips stop if startBackend never assigned a backend.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
