/*
 * Drives the delivery-bundle settings view model against a mock GraphQL server and checks the
 * model it builds from the answer. The server is wired into the app's component, and the view
 * model comes from the view-model component's map. Each test then polls the main looper until the
 * settings leave the loading state. The last test rebuilds the view model from the injected one's
 * use cases, with a recording tracker, to check which clicks are tracked and which web flow they
 * open.
 */
package app.ui.fragment

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics12.AnalyticsHolder
import app.delivery2.SynoVexSettingsModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.LoadingResource
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.web.WebPage
import my.AnalyticsEvent2
import delivery.DeliverySlotState
import network.client.answeringTokens
import network.client.takeCall
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalTime

/**
 * The delivery bundle's settings, through the view model the view-model component makes: the bundle's current
 * subscription and fixed delivery slot from the GraphQL backend, asked for as a consumer's (not a business) bundle.
 */
@RunWith(RobolectricTestRunner::class)
class SynoVexSettingsViewModelTest {

    /**
     * answeringTokens() is applied before start(), and each test queues its own GraphQL answer on
     * top.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * Setting graphQlServerUrl on the app component sends the view model's GraphQL requests to the
     * mock server. It must happen before any view model is created.
     */
    private val component = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }

    /**
     * Shuts the mock server down after every test so each test starts on a new one.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun loadsTheBundlesSettingsWithItsDeliverySlot() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"subscriptionFixedDeliverySlotCurrent":{"startDate":"2026-12-22","slotEndTime":"10:00","slotStartTime":"08:00"},""" +
                """"subscriptionCurrent":{"id":"1","code":"BEZORG12","endDate":"2027-06-30","duration":12,"deliveryScheme":"ONB",""" +
                """"cancellation":{"date":null},"extension":{"date":"2027-07-01","originalPrice":{"amount":59.0},"sellPrice":{"amount":49.0}}}}}"""))

        // The view model is taken from the Hilt view-model map as the app would create it, so its
        // loading starts on construction with the injected use cases.
        val viewModel = ViewModelComponent(component, SavedStateHandle())
            .getHiltViewModelMap().getValue(SynoVexSettingsViewModel::class.java).get() as SynoVexSettingsViewModel
        // The loading runs off the main thread and posts to it. The loop idles the main looper
        // every 20 ms for up to 10 s, until the value is no longer LoadingResource.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.settingsData.value == LoadingResource && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // If the deadline passed while still loading, or loading failed, this cast throws and the
        // test fails here.
        val viewData = (viewModel.settingsData.value as ContentResource).content!!
        assertEquals(SynoVexSettingsModel.BundleCode.UNLIMITED12, viewData.model.synoVexCode)
        // The sell price and the original price come from the extension's sellPrice and
        // originalPrice amounts, 49.0 and 59.0.
        assertEquals(49.0, viewData.model.sellPrice)
        assertEquals(59.0, viewData.model.originalPrice)
        assertEquals(LocalDate.of(2027, 7, 1), viewData.model.extensionDate)
        // The fixed delivery slot answer becomes a ChangePersonalDeliverySlot carrying its start
        // date and its 08:00 to 10:00 window.
        assertEquals(DeliverySlotState.ChangePersonalDeliverySlot(LocalDate.of(2026, 12, 22), LocalTime.of(8, 0), LocalTime.of(10, 0)),
            viewData.bundleSlot)
        // The recorded request must ask for the bundle type "BEZORG", the consumer bundle rather
        // than the business one.
        assertTrue(server.takeCall().body.readUtf8().contains("\"type\":\"BEZORG\""))
    }

    @Test
    fun aBusinessBundlesCodeIsRecognised() {
        // With no fixed slot and no extension, the answer still has to load, and the code B2B1
        // must map to the business bundle code.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"subscriptionFixedDeliverySlotCurrent":null,""" +
                """"subscriptionCurrent":{"id":"2","code":"B2B1","endDate":"2027-06-30","duration":1,"deliveryScheme":"B2B_ONB",""" +
                """"cancellation":{"date":null},"extension":null}}}"""))

        val viewModel = ViewModelComponent(component, SavedStateHandle())
            .getHiltViewModelMap().getValue(SynoVexSettingsViewModel::class.java).get() as SynoVexSettingsViewModel
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.settingsData.value == LoadingResource && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(SynoVexSettingsModel.BundleCode.B2B1, (viewModel.settingsData.value as ContentResource).content!!.model.synoVexCode)
    }

    @Test
    fun changingTheDeliverySlotIsTrackedBeforeItsPageOpensSettingItUpIsNot() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        // Two answers with null data are queued for the requests of the view models built below;
        // the loaded content is not checked in this test.
        repeat(2) { server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("{\"data\":null}")) }
        val made = ViewModelComponent(component, SavedStateHandle())
            .getHiltViewModelMap().getValue(SynoVexSettingsViewModel::class.java).get() as SynoVexSettingsViewModel
        // The injected view model only supplies its use cases; the new view model shares them but
        // tracks through an AnalyticsHolder over the recording tracker.
        val viewModel = with(made) {
            SynoVexSettingsViewModel(AnalyticsHolder(tracker), getSynoVexStatusUseCase, hasPremiumSubscriptionUseCase, isMemberB2BUseCase,
                isUserAllowedToBuyPremiumUseCase, fetchMemberUseCase, shouldHideSynoVexExtensionPriceUseCase)
        }

        viewModel.onSetupDeliverySlotClick()
        // Setting up a delivery slot must not track anything.
        assertTrue(tracked.isEmpty())
        viewModel.onChangeDeliverySlotClick()

        // single() fails unless the change click tracked exactly one event, and that event must be
        // an AnalyticsEvent2.
        val event = tracked.single() as AnalyticsEvent2
        // Exactly one parameter of the event must carry the status page path.
        assertEquals(listOf("/bezorgbundel/status"), event.params.map { it.value }.filter { it == "/bezorgbundel/status" })
        // The change click also leaves an OpenWebFlow event for the delivery-times page as the
        // current value of eventsFlow.
        assertEquals(WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES,
            (viewModel.eventsFlow.value as SynoVexSettingsViewModel.Event.OpenWebFlow).webFlowType)
    }
}
