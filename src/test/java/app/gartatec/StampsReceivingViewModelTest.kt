/*
 * Builds StampsReceivingViewModel by hand over a fake stamps backend, a tracker that records
 * events, and a member read from a JSON file written into the app's files directory. Each test
 * calls open. It writes that member, loads the membership state, builds the view model with a
 * RECEIVING model for program 21, and pumps the main looper until a result shows. The opt-in test
 * also points the component's GraphQL URL at a MockWebServer, so the repository built in open
 * sends its request there. Assertions then read viewState, viewStateLiveData and the tracked
 * events.
 */
package app.gartatec

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.dalvolor.StampTransferState
import app.di2.AppComponent
import app.fir.api.FirDataSource
import app.label.text.RawString
import app.label.text.ResourceString
import app.loyalty.BalanceChangeErrorReason
import app.loyalty.GartaTecGiftLink
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramContentModel
import app.loyalty.StampShareableModel
import app.loyalty.StampTransactionParams
import app.loyalty.StampTransferResult
import app.member.holder.ObserveMemberUseCase
import app.model4.MutationResultStatus
import app.model4.StampShareErrorReason
import app.navigation.NavigationRequest
import app.product2.ProductRepository
import app.tracking2.EventTrackerHolder
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import campaign.state.ScreenState
import com.eldevex.albertheijn.R
import digital.optin.campaign.ObserveFenvoVanOptInActionUseCase
import digital.optin.campaign.ObserveFenvoVanOptInStateUseCase
import java.io.File
import kotlinx.coroutines.runBlocking
import minetor.ReceiveGiftedStampsUseCase
import network.client.answeringTokens
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.model.stampsdigital.GartaTecModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stamps.GartaTecType

/**
 * The received-stamps screen for a member already opted in to the savings campaigns: a gift link
 * received shows the balance change (and tracks the screen), a consumed link shows why, with the
 * program and the member's balance kept for a gift request.
 */
@RunWith(RobolectricTestRunner::class)
class StampsReceivingViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    /**
     * The component supplies the member repository and the GraphQL client used in open.
     */
    private val component = app.generatedComponent() as AppComponent
    /**
     * Collects every event sent through tracker. The success test expects exactly one
     * NavigationRequest, and the consumed-link test expects none.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }
    /**
     * The fake backend's getProgramContent answers with this value, and the consumed-link test
     * compares the error's content against it.
     */
    private val program = LoyaltyProgramContentModel(21, "Pannen", 10, listOf("https://img.example/pan.png"), null)

    /** The stamps backend: the link's transfer answer is [transfer]; the member holds 6 stamps of program 21. */
    private inner class Stamps(val transfer: StampTransferResult) : FirDataSource {
        // Returns the fixed transfer for any code, so the link code in the model is never checked.
        override suspend fun transferStamps(code: String) = transfer
        override suspend fun getProgramContent(placeCode: Long) = program
        // Reports a balance of 6 for any list of codes. The consumed-link test reads this back as
        // the error's balance, not from the transfer result.
        override suspend fun getBalances(placeCodes: List<Int>) = listOf(LoyaltyPointsBalanceModel(21, 6))
        // These members throw when called, so any extra backend call from the receive path fails
        // the test instead of quietly returning data.
        override suspend fun validateRequest(code: String) = throw UnsupportedOperationException()
        override suspend fun saveRecord(model: StampTransactionParams): Any = throw UnsupportedOperationException()
        override suspend fun saveItem(key: String, minutes: Int): Any = throw UnsupportedOperationException()
        override suspend fun saveBatch(placeCode: Long, forceRefresh: Boolean): Any = throw UnsupportedOperationException()
        override suspend fun getBalance(placeCode: Int, forceRefresh: Boolean) = throw UnsupportedOperationException()
        override suspend fun getSharingGiftLink(placeCode: Int, sequence: Int): GartaTecGiftLink = throw UnsupportedOperationException()
        override suspend fun getShareable(placeCode: Int): StampShareableModel = throw UnsupportedOperationException()
    }

    /**
     * By default the member has both LOYALTY and DIGITAL_SAVINGS. The opt-in test passes only
     * LOYALTY.
     */
    private fun open(transfer: StampTransferResult, memberships: String = "\"LOYALTY\",\"DIGITAL_SAVINGS\""): StampsReceivingViewModel {
        // Written before loadMembershipState runs, so in each test the membership names listed
        // here are the ones the opt-in check sees.
        File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":7,"address":null,"isAnonymous":false,
            "membershipDisplayNames":[$memberships],"subscriptionDisplayNames":[],
            "cards":[{"cardType":"BONUS_CARD","barcode":"2620000000007"}],"firstName":"Ann",
            "customerType":"B2C","externalIds":[],"audiences":[]}""")
        val members = component.memberRepositoryProvider.get()
        // Blocks until the member state is loaded, so the view model starts with this member
        // already in place.
        runBlocking { members.loadMembershipState() }
        // Built directly rather than taken from the component, so that the fake backend and the
        // recording tracker are the ones wired in.
        val viewModel = StampsReceivingViewModel(
            SavedStateHandle(mapOf("arg_gifting_model" to GartaTecModel(21, "link-1", GartaTecType.RECEIVING))),
            ReceiveGiftedStampsUseCase(Stamps(transfer)),
            EventTrackerHolder(tracker),
            ObserveFenvoVanOptInActionUseCase(
                ObserveFenvoVanOptInStateUseCase(ObserveMemberUseCase(members)),
                ProductRepository(component.graphQLClientProvider.get()),
            ),
        )
        // Waits at most 10 s, idling the main looper every 20 ms. The wait ends once viewState
        // leaves Loading or the live data gets a value. On timeout it returns anyway, and the
        // test's casts then fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.viewState.value == ScreenState.Loading && viewModel.viewStateLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun aReceivedGiftShowsTheBalanceChangeAndTracksTheScreen() {
        // The last three numbers become updatedBalance 9, previousBalance 6 and change 3, since 9
        // − 6 = 3, as the assertion below reads them.
        val viewModel = open(StampTransferResult(MutationResultStatus.SUCCESS, null, null, 9, 6, 3))

        val success = viewModel.viewState.value as ScreenState.Success
        assertEquals(RawString("Pannen"), success.campaignName)
        assertEquals("https://img.example/pan.png", success.imageUrl)
        val change = (success.transaction as StampTransferState.Received).stampTransferBalanceChange
        assertEquals(listOf(9, 6, 3), listOf(change.updatedBalance, change.previousBalance, change.change))
        // Exactly one screen event is tracked, and its screen name is zegels-ontvangen.
        assertEquals(listOf("zegels-ontvangen"), tracked.map { (it as NavigationRequest).screenName })
    }

    @Test
    fun aConsumedLinkShowsWhyAndKeepsTheProgramAndBalance() {
        // A FAILED transfer with reason LINK_CONSUMED and zero balances.
        val viewModel = open(StampTransferResult(MutationResultStatus.FAILED, "used", StampShareErrorReason.LINK_CONSUMED, 0, 0, 0))

        val error = viewModel.viewState.value as ScreenState.Error
        assertEquals(BalanceChangeErrorReason.LINK_CONSUMED, error.errorReason)
        assertEquals(ResourceString(R.string.stamp_share_link_consumed_error_message, null), error.errorMessage)
        assertEquals(ResourceString(R.string.stamps_receiving_view_model_text_4, null), error.errorDescription)
        assertEquals(program, error.content)
        // The balance of 6 comes from getBalances, because the failed transfer carries only zeros.
        assertEquals(6, error.balance)
        // An error result tracks nothing.
        assertEquals(emptyList<AnalyticsEvent>(), tracked)
    }

    @Test
    fun aMemberNotYetSavingDigitallyIsAskedToOptIn() {
        val server = MockWebServer().answeringTokens().apply { start() }
        // Set before open, so the ProductRepository built there sends its request to this server.
        component.graphQlServerUrl = server.url("/graphql")
        // Only one response is queued: the loyalty program's terms-and-conditions link.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"loyaltyProgram":{"content":{"links":{"termsAndConditions":"https://shop.example/tc"}}}}}"""))
        try {
            // Membership without DIGITAL_SAVINGS, so this member is not yet saving digitally.
            val viewModel = open(StampTransferResult(MutationResultStatus.SUCCESS, null, null, 9, 6, 3), memberships = "\"LOYALTY\"")

            // The opt-in request arrives as a live-data event. Its campaignId is the model's 21,
            // as a Long.
            val event = viewModel.viewStateLiveData.value as SharingEvent.OptInRequired
            assertEquals(21L, event.action.model.campaignId)
            // The transfer is not shown while opt-in is pending, so viewState stays Loading.
            assertEquals(ScreenState.Loading, viewModel.viewState.value)
        } finally {
            // In finally, so the server stops even when an assertion fails.
            server.shutdown()
        }
    }
}
