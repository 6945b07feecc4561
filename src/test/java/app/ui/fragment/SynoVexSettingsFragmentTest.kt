package app.ui.fragment

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import network.client.answeringTokens
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscriptions.DeliveryBundleSubscriptionFragment

/** The delivery bundle subscription's settings destination shows the bundle's settings screen with the loaded bundle. */
@RunWith(RobolectricTestRunner::class)
class SynoVexSettingsFragmentTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    init {
        (app.generatedComponent() as AppComponent).graphQlServerUrl = server.url("/graphql")
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun settingsDestinationShowsTheBundlesRenewal() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"subscriptionFixedDeliverySlotCurrent":null,"subscriptionCurrent":{"id":"1","code":"BEZORG12_D",""" +
                """"endDate":"2027-06-30","duration":12,"deliveryScheme":"DAL","cancellation":{"date":null},"extension":null}}}"""))
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = DeliveryBundleSubscriptionFragment.newInstance(DeliveryBundleSubscriptionFragment.Destination.Settings)
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val settings = fragment.childFragmentManager.findFragmentById(R.id.fragment_container) as SynoVexSettingsFragment
            val renewal = settings.requireView().findViewById<TextView>(R.id.renewal_text)
            val deadline = System.currentTimeMillis() + 10_000
            while (renewal.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // No extension: the subscription ends, the price line gives its last day.
            assertEquals(app.getString(R.string.delivery_bundle_settings_will_be_cancelled), renewal.text.toString())
            assertEquals(app.getString(R.string.slot_details_to_be_set_shared_slot_button),
                settings.requireView().findViewById<TextView>(R.id.slot_details).text.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
