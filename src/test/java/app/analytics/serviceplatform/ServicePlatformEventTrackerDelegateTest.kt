/*
 * Routes ZspEventApi to a MockWebServer, sets the device region and the first privacy choice, and
 * tracks service platform events through the app's tracker. The first test reads the posted body
 * of an add-to-cart. The second test tracks impressions once with that choice blocked and once in
 * Belgium, and expects no request at all.
 */
package app.analytics.serviceplatform

import network.client.answeringTokens
import network.client.takeCall
import analytics6.ZspEventApi
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice
import app.preferences2.AppPreferences
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.zsp.event.ServicePlatformImpressionEvent
import app.zsp.event.ServiceProductAddToCartEvent
import com.google.gson.JsonParser
import dagger.internal.Provider
import jalsarel.ZspModel
import java.util.concurrent.TimeUnit
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sponsored-product events tracked through the app's tracker are posted to the service platform, in the Netherlands with personalised content allowed only. */
@RunWith(RobolectricTestRunner::class)
class ServicePlatformEventTrackerDelegateTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = (app.generatedComponent() as AppComponent)
    private val server = MockWebServer().answeringTokens().apply { start() }

    /**
     * Of these values, only the auction id "auction-1" and the keyword "kaas" are asserted on.
     */
    private val zsp = ZspModel("auction-1", null, "2024-01-05T14:03:09", "Google - Pixel", 3, "kaas", "123", "zoeken")

    @After
    fun stop() = server.shutdown()

    /**
     * The settings stay in the shared application after the call returns, so a later call replaces
     * them for every tracker. Each event is therefore tracked right after its own call.
     */
    private fun tracker(region: Region, personalised: PrivacyChoice): app.tracking6.EventTracker {
        component.zspEventApiProvider = Provider {
            component.apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(ZspEventApi::class.java)
        }
        RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).setRegion(region)
        // Only the first choice varies between the tests; the second stays ALLOWED throughout.
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(personalised, PrivacyChoice.ALLOWED)
        return component.analyticsTrackerProvider.get()
    }

    @Test
    fun anAddToCartIsPostedAsAnAddOfTheAnonymousUser() {
        server.enqueue(MockResponse())
        tracker(Region.NETHERLANDS, PrivacyChoice.ALLOWED).track(ServiceProductAddToCartEvent(zsp))

        // takeCall waits up to five seconds, and the !! fails the test if nothing was posted.
        val request = server.takeCall(5, TimeUnit.SECONDS)!!
        assertEquals("/v2/events/zsp", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("auction-1", body["auctionId"].asString)
        assertEquals("kaas", body["keyword"].asString)
        // The three counters tell the kind of event apart: an add-to-cart sets only add.
        assertEquals(listOf(1, 0, 0), listOf("add", "click", "impression").map { body[it].asInt })
        // The test expects an empty customerId for the user it runs with, rather than a missing
        // field.
        assertEquals("", body["customerId"].asString)
    }

    @Test
    fun nothingIsPostedWithoutConsentOrOutsideTheNetherlands() {
        // A response is queued so that any wrongly sent request would be answered and recorded.
        // takeCall below returns null only if neither impression was posted within one second.
        server.enqueue(MockResponse())
        tracker(Region.NETHERLANDS, PrivacyChoice.BLOCKED).track(ServicePlatformImpressionEvent(zsp))
        tracker(Region.BELGIUM, PrivacyChoice.ALLOWED).track(ServicePlatformImpressionEvent(zsp))

        assertNull(server.takeCall(1, TimeUnit.SECONDS))
    }
}
