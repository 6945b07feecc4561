/*
 * Builds PelneTroViewModel from the app's view model component with a start date in its
 * SavedStateHandle and GraphQL pointed at a mock server. It then polls the main looper until the
 * state leaves Loading. A queued bonus segment must become one section holding one AlvoVanItem
 * with the group's title, end date and an X_FOR_Y label read as XForPriceDiscountLabelModel. A
 * click on that card must emit a details destination for it, and a 503 must give the
 * backend-unavailable failure. Each test queues its response before the view model is made.
 */
package pelnetro.presentation

import network.client.answeringTokens
import network.client.takeCall
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.XForPriceDiscountLabelModel
import app.delivery.discount.DeliveryDiscountItem
import app.di2.AppComponent
import app.di2.ViewModelComponent
import evteTro.presenter.ProgressIndicatorState
import app.ui.destinations.Destination
import java.math.BigDecimal
import java.time.LocalDate
import nl.ah.appie.app.AppieApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The delivery discount list: the week's INCENTIVE bonus segments from the GraphQL query, a bonus group shown as its
 * responsive card (its label mapped by code); a failed call shows the error state.
 */
@RunWith(RobolectricTestRunner::class)
class PelneTroViewModelTest {

    /**
     * Each test instance starts its own server, which is shut down after the test.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @After
    fun stop() = server.shutdown()

    private fun loadedState(): ViewState = loadedViewModel().stateFlow.value

    private fun loadedViewModel(): PelneTroViewModel {
        // Set before the view model is made, so its GraphQL calls go to the mock server.
        component.graphQlServerUrl = server.url("/graphql")
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("START_DATE_KEY" to LocalDate.of(2026, 12, 16))))
            .hiltViewModelMap[PelneTroViewModel::class.java]!!.get() as PelneTroViewModel
        // Polls up to 500 times, idling the looper and sleeping 10 ms each time, so about 5
        // seconds plus idling; if the state is still Loading, the view model is returned anyway
        // and the callers' casts or comparisons fail.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.stateFlow.value != ViewState.Loading) return viewModel
            Thread.sleep(10)
        }
        return viewModel
    }

    /**
     * One INCENTIVE segment with three product ids and a single X_FOR_Y label with count 2 and
     * price 3.0.
     */
    private fun enqueueBonusGroup() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":{"bonusSegments":[{"id":"s1",
            "title":"Alle chips","description":null,"images":[],"productCount":3,"productIds":[1,2,3],"promotionType":"INCENTIVE",
            "price":null,"category":"Chips","activationStatus":"NONE","discount":{"description":"2 voor 3,00","title":null,
            "extraDescriptions":[]},"discountLabels":[{"code":"X_FOR_Y","defaultDescription":"2 voor 3,00","price":3.0,
            "percentage":null,"amount":null,"count":2,"freeCount":null,"actualCount":null,"deliveryType":null,"unit":null}],
            "salesUnitSize":"zak","availability":{"startDate":"2026-12-16","endDate":"2026-12-20","description":"wo t/m zo"},
            "subtitle":null,"storeOnly":false,"product":null}]}}"""))
    }

    @Test
    fun aBonusGroupOfTheWeekIsShownAsItsCard() {
        enqueueBonusGroup()

        val state = loadedState() as ViewState.Success

        // single() on both sections and items asserts that exactly one section holding one card
        // came out of the response.
        val group = (state.sections.single().items.single() as DeliveryDiscountItem.AlvoVanItem).source.originalAlvoVan
        assertEquals("Alle chips", group.title)
        assertEquals(LocalDate.of(2026, 12, 20), group.bonusPeriodEndDate)
        // BigDecimal equality also compares scale, so the label's price must stay "3.0" and not
        // become "3".
        assertEquals(BigDecimal("3.0"), (group.discountLabels.single() as XForPriceDiscountLabelModel).price)
        // The body of the request the server received must carry INCENTIVE.
        assertTrue(server.takeCall().body.readUtf8().contains("INCENTIVE"))
    }

    @Test
    fun clickingACardOpensItsDetails() {
        enqueueBonusGroup()
        val viewModel = loadedViewModel()
        val card = (viewModel.stateFlow.value as ViewState.Success).sections.single().items.single()

        viewModel.handleItemClick(card)

        // Waits up to 5 seconds for the event of the click.
        val destination = runBlocking { withTimeout(5000) { viewModel.events.first() } }
        assertEquals(card, (destination as Destination.DetailsDestination).item)
    }

    @Test
    fun anUnavailableBackendShowsTheError() {
        // A 503 with no body; the view model must settle on Failure instead of staying Loading.
        server.enqueue(MockResponse().setResponseCode(503))

        assertEquals(ViewState.Failure(ProgressIndicatorState.ERROR_BACKEND_UNAVAILABLE), loadedState())
    }
}
