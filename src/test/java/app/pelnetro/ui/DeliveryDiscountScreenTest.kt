/*
 * Drives the delivery discounts screen end to end. A MockWebServer answers only the bonus segments
 * query, and the view model comes from the app's own view model map with a start date in its saved
 * state. The test then idles the main looper until the view model leaves Loading. The single card
 * from the Success state is drawn with Compose and tapped by its title, and the first event the
 * view model emits must be a details destination carrying that same card.
 */
package app.pelnetro.ui

import network.client.answeringTokens
import network.client.TokenAnsweringDispatcher
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.ui.destinations.Destination
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pelnetro.presentation.PelneTroViewModel
import pelnetro.presentation.ViewState

/** The delivery discounts screen draws the week's bonus group as its card; a tap on the card asks for its details. */
@RunWith(RobolectricTestRunner::class)
class DeliveryDiscountScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Started when the test instance is built, so its URL already exists when the component is
     * pointed at it.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTappedBonusGroupCardOpensItsDetails() {
        // The startup tasks' own GraphQL requests may reach the server too: only the bonus segments query gets the group.
        val body = """{"data":{"bonusSegments":[{"id":"s1",
            "title":"Alle chips","description":null,"images":[],"productCount":3,"productIds":[1,2,3],"promotionType":"INCENTIVE",
            "price":null,"category":"Chips","activationStatus":"NONE","discount":{"description":"2 voor 3,00","title":null,
            "extraDescriptions":[]},"discountLabels":[{"code":"X_FOR_Y","defaultDescription":"2 voor 3,00","price":3.0,
            "percentage":null,"amount":null,"count":2,"freeCount":null,"actualCount":null,"deliveryType":null,"unit":null}],
            "salesUnitSize":"zak","availability":{"startDate":"2026-12-16","endDate":"2026-12-20","description":"wo t/m zo"},
            "subtitle":null,"storeOnly":false,"product":null}]}}"""
        // The inner dispatcher matches on the request text and answers every other request with a
        // 404; it is wrapped in TokenAnsweringDispatcher.
        server.dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.body.clone().readUtf8().contains("query BonusSegments")) {
                    MockResponse().setHeader("Content-Type", "application/json").setBody(body)
                } else {
                    MockResponse().setResponseCode(404)
                }
        })
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        component.graphQlServerUrl = server.url("/graphql")
        // The start date reaches the view model through the saved state under START_DATE_KEY, on
        // the same day the segment's availability starts.
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("START_DATE_KEY" to LocalDate.of(2026, 12, 16))))
            .hiltViewModelMap[PelneTroViewModel::class.java]!!.get() as PelneTroViewModel
        // Polls at most about 3000 times, 10 ms apart, idling the main looper each time so work
        // posted to it runs; after about 30 seconds the cast below fails.
        var waits = 0
        while (viewModel.stateFlow.value == ViewState.Loading && waits++ < 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one section with one item is required; single() throws otherwise.
        val card = (viewModel.stateFlow.value as ViewState.Success).sections.single().items.single()

        compose.setContent {
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small, ThemeLocals.shapes provides Shapes()) {
                DeliveryDiscountScreen(viewModel = viewModel)
            }
        }
        // The unmerged tree is searched so that the title's own text node is found and clicked.
        compose.onNodeWithText("Alle chips", useUnmergedTree = true).performClick()

        // Waits up to 30 seconds for the first event; withTimeout throws if none comes.
        val destination = runBlocking { withTimeout(30_000) { viewModel.events.first() } }
        assertEquals(card, (destination as Destination.DetailsDestination).item)
    }
}
