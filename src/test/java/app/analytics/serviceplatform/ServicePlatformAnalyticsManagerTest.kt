/*
 * Sends one sponsored product click through the manager made by AppComponent and parses the JSON
 * body that a MockWebServer receives. Before each click, ZspEventApi is routed to the server, the
 * region is set to the Netherlands, both privacy choices are allowed and one empty response is
 * queued. The two tests differ only in list position: they check the auction fields at position 2,
 * and the device name and position at 9.
 */
package app.analytics.serviceplatform

import network.client.answeringTokens
import network.client.takeCall
import analytics6.ZspEventApi
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.helpers.capitalizeFirst
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice
import app.preferences2.AppPreferences
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.swipe.ItemRelativePosition
import com.google.gson.JsonParser
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sponsored product's click, sent through the manager AppComponent makes, reaches the service platform with its auction id and the device's name. */
@RunWith(RobolectricTestRunner::class)
class ServicePlatformAnalyticsManagerTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * The server starts at construction and is shut down after each test by stop.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }

    @After
    fun stop() = server.shutdown()

    private fun sentClick(position: Int) = runBlocking {
        // The component's graphQlServerUrl and the ZspEventApi base URL both point at the mock
        // server before the provider is read.
        component.zspEventApiProvider = Provider {
            component.apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(ZspEventApi::class.java)
        }
        // Region and privacy choices are written through fresh repository and preference objects
        // on the same application before the click is tracked.
        RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).setRegion(Region.NETHERLANDS)
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(PrivacyChoice.ALLOWED, PrivacyChoice.ALLOWED)
        server.enqueue(MockResponse())

        val product = Product2(webshopId = 123, isSponsored = true, auctionId = "auction-7")
        component.createServicePlatformAnalyticsManager()
            .trackSponsoredProductClick(product, "kaas", ItemRelativePosition(position), "/zoeken/producten")

        // takeCall waits up to five seconds, and the !! fails the test if no call arrived in that
        // time.
        JsonParser.parseString(server.takeCall(5, TimeUnit.SECONDS)!!.body.readUtf8()).asJsonObject
    }

    @Test
    fun aSponsoredProductsClickCarriesItsAuctionId() {
        val body = sentClick(position = 2)
        // The expected productListName "zoeken" matches the first segment of the path passed in,
        // and webShopId 123 is expected as a string.
        assertEquals(listOf("auction-7", "123", "zoeken"), listOf("auctionId", "webShopId", "productListName").map { body[it].asString })
        assertEquals(1, body["click"].asInt)
    }

    @Test
    fun aClickLowInTheListCarriesTheDeviceName() {
        val body = sentClick(position = 9)
        // The expected name is built from Build.MANUFACTURER and Build.MODEL, so it follows
        // whatever values Robolectric reports.
        assertEquals("${Build.MANUFACTURER.capitalizeFirst()} - ${Build.MODEL.capitalizeFirst()}", body["device"].asString)
        assertEquals(9, body["position"].asInt)
    }
}
