/*
 * Builds StampBookletsViewModel directly from saved-state args, StampBookletMapper and a CMS
 * use-case chain. That chain's requests go to a MockWebServer that answers every request with a
 * single label. JUnit makes a new instance per test, so each test gets its own server and
 * component setting, and the server is shut down in stop(). The first test walks plus and minus
 * across the tiers and submits. The second test checks that two taps in a row both count.
 */
package app.counter

import android.os.Looper
import network.client.TokenAnsweringDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout.overview.StampBookletMapper
import app.checkout.payment.StampBookletArgs
import app.checkout.payment.StampBookletReducedPrice
import app.di2.AppComponent
import app.document.remote.DocumentApi
import app.label.text.RawString
import app.stampbooklets.StampBookletsAction
import app.stampbooklets.StampBookletsViewData
import cms.CmsDataSource
import cms.GetCmsResourceBundleUseCase
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stamp booklets sheet's view model, its CMS texts read from a local server: plus and minus step
 * through the price tiers, submit hands back the chosen count.
 */
@RunWith(RobolectricTestRunner::class)
class StampBookletsViewModelTest {

    /**
     * Started during construction, so its URL exists when the component below is set up.
     */
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"data":{"contentResourceBundle":{"labels":[{"key":"stamps-max-booklets-message","value":"At most 2"}],"locale":"nl-NL"}}}""")
        })
        start()
    }
    /**
     * Properties initialise in order, so graphQlServerUrl is set before cms takes the GraphQL
     * client from the component.
     */
    private val component =
        (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
    private val cms = GetOrderOverviewCmsResourceBundleUseCase(
        GetCmsResourceBundleUseCase(
            CmsDataSource(
                component.retrofitProvider.get().create(DocumentApi::class.java),
                component.graphQLClientProvider.get(),
                component.gsonProvider.get(),
            )
        )
    )

    // Paying for no booklets costs 4.00; each booklet lowers the amount to pay.
    private fun tier(booklets: Int, toPay: String) = StampBookletReducedPrice(booklets, BigDecimal("1.25"), BigDecimal(toPay))

    /**
     * Booklets 0, 1 and 2 map to amounts of 4.00, 2.75 and 1.50 to pay; the starting count is 1.
     */
    private val args = StampBookletArgs(5, 1, listOf(tier(0, "4.00"), tier(1, "2.75"), tier(2, "1.50")))

    @After
    fun stop() = server.shutdown()

    /**
     * Runs the main looper and sleeps between checks so the CMS fetch and state updates can
     * finish, then returns the state that met the condition.
     */
    private fun StampBookletsViewModel.awaitState(condition: (StampBookletsViewData) -> Boolean) = runBlocking {
        withTimeout(10_000) {
            while (!condition(state.value)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            state.value
        }
    }

    @Test
    fun stepsThroughTheTiersAndSubmitsTheChosenCount() {
        val viewModel = StampBookletsViewModel(SavedStateHandle(mapOf("stampBooklets" to args)), StampBookletMapper, cms)
        // The tiers stop at 2 of the 5 booklets allowed: the resource fallback, then the CMS message once loaded.
        val loaded = viewModel.awaitState { it.bannerText is RawString }
        // The banner holds the label value from the server's response.
        assertEquals(RawString("At most 2"), loaded.bannerText)
        assertFalse(loaded.isCustomImageExist)

        // Going from 1 to 2 reaches the last tier, so plus is disabled and the start icon shows
        // that tier's 1.50.
        viewModel.onPlusClicked()
        val two = viewModel.awaitState { it.quantity == 2 }
        assertFalse(two.isPlusEnabled)
        assertTrue(two.isCustomImageExist)
        assertEquals(RawString("€ 1.50"), two.startIcon)

        // Two minus clicks reach 0; at the first tier, minus is disabled and there is no start
        // icon.
        viewModel.onMinusClicked()
        viewModel.awaitState { it.quantity == 1 }
        viewModel.onMinusClicked()
        val none = viewModel.awaitState { it.quantity == 0 }
        assertFalse(none.isMinusEnabled)
        assertNull(none.startIcon)

        // Submit emits the current count, 0.
        viewModel.onSubmitClicked()
        val event = runBlocking { withTimeout(5_000) { viewModel.eventFlow.first() } }
        assertEquals(StampBookletsAction.SetStampBooklets(0), event)
    }

    @Test
    fun twoQuickPlusTapsAddTwoBooklets() {
        val none = args.copy(selectedBooklets = 0)
        val viewModel = StampBookletsViewModel(SavedStateHandle(mapOf("stampBooklets" to none)), StampBookletMapper, cms)
        viewModel.awaitState { it.bannerText is RawString }

        // The second tap comes while the first one's texts are still being fetched.
        val taps = listOf(viewModel.onPlusClicked(), viewModel.onPlusClicked())
        val after = viewModel.awaitState { taps.all { it.isCompleted } }
        // 2 rather than 1 shows that the second tap built on the first tap's count.
        assertEquals(2, after.quantity)
    }
}
