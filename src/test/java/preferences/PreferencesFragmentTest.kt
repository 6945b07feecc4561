/*
 * Shows the preferences fragment made by the app component's fragment navigator in a Robolectric
 * host activity. Through a loopback method channel, it records the calls the screen sends to the
 * Flutter module. The host keeps every fragment passed to it as an added child, so a route request
 * can be checked by the screen it opens. The mock server's inner dispatcher answers 404. Each test
 * calls shownPreferences first, then waits in routesSent for the routeTo calls it expects.
 */
package preferences

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di2.AppComponent
import app.fragment.insets.FragmentInsetsListener
import app.profile.flutter.ProfileFlutterPlugin
import app.profile.flutter.SynoVexSalesResultCallback
import app.profile.flutter.ProfileFragment
import dagger.hilt.internal.GeneratedComponentManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messages.LoopbackMessenger
import network.client.TokenAnsweringDispatcher
import network.client.answeringTokens
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import orderhistory.OrderHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profile.channel.ProfileMethodChannel
import profile.channel.ProfileMethodChannel.TrackedScreen

/** The preferences route is the Flutter profile at its preferences page, whose route requests open the app's screens. */
@RunWith(RobolectricTestRunner::class)
class PreferencesFragmentTest {

    /**
     * The host hands out the application's generated component so the fragment can be injected. As
     * the insets listener, it appends each fragment it is told was added to shown.
     */
    class Host : AppCompatActivity(), GeneratedComponentManager<Any>, FragmentInsetsListener {
        val shown = mutableListOf<Fragment>()
        override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!
        override fun onChildFragmentAdded(fragment: Fragment) {
            shown += fragment
        }
    }

    /** The premium take-over check's subscription query finds no backend (the badge stays off). */
    private val server = MockWebServer().answeringTokens().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        })
        start()
    }

    private val controller = Robolectric.buildActivity(Host::class.java).setup()
    private val host = controller.get()
    private val component = (host.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /** The module's side of its channel, once its first frame is shown: the calls the screen sends it. */
    private val calls = mutableListOf<MethodCall>()

    private fun shownPreferences(): ProfileFragment {
        // The URL is set on the component before createPreferencesFragment runs.
        component.graphQlServerUrl = server.url("/graphql")
        val fragment = component.createFragmentNavigator().createPreferencesFragment() as ProfileFragment
        host.supportFragmentManager.beginTransaction().add(fragment, "preferences").commitNow()
        val messenger = LoopbackMessenger()
        // The test plays the module's side: each call that arrives on this channel is appended to
        // calls and gets no reply.
        MethodChannel(messenger, "nl.ah.profile").setMethodCallHandler { call, _ -> calls += call }
        // Binding the plugin to a channel on the same loopback messenger links the screen's
        // outgoing calls to the handler above. The channel works on the main dispatcher, so the
        // main looper must run before calls arrive.
        fragment.plugin().bindingHolder.value = ProfileMethodChannel(Dispatchers.Main, messenger)
        return fragment
    }

    private fun ProfileFragment.plugin() = injectedPlugins.filterIsInstance<ProfileFlutterPlugin>().single()

    private fun routesSent(count: Int): List<Any?> {
        var waited = 0
        // Idles the main looper and sleeps 10 ms per round until count routeTo calls are in or 500
        // rounds have passed. On timeout it returns what arrived, and the caller's assertion then
        // fails.
        while (calls.count { it.method == "routeTo" } < count && waited++ < 500) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return calls.filter { it.method == "routeTo" }.map { it.arguments }
    }

    @After
    fun close() {
        // Destroys the host and shuts the server down after each test, since a fresh activity and
        // server are made for every test.
        controller.pause().stop().destroy()
        server.shutdown()
    }

    @Test
    fun opensTheFlutterProfileAtItsPreferencesPageAndItsRoutesOpenTheAppsScreens() {
        val fragment = shownPreferences()

        // The first route the screen sends is the preferences page.
        assertEquals(listOf("/overview/preferences/"), routesSent(1))

        // A route request for my orders makes the app add its order history fragment through the
        // host, as the only child shown.
        runBlocking { fragment.plugin().routeTo(TrackedScreen.MY_ORDERS, null) }
        assertTrue(host.shown.single() is OrderHistoryFragment)
    }

    @Test
    fun aBoughtDeliveryBundleReopensTheConsumerSalesPageAsTheModulesEntryPath() {
        val fragment = shownPreferences()
        routesSent(1)

        // A successful result from the sales flow makes the screen route to the bundle sales page
        // and also send that page as the module's entry path.
        SynoVexSalesResultCallback(fragment).onActivityResult(ActivityResult(Activity.RESULT_OK, null))

        assertEquals(listOf("/overview/preferences/", "/overview/b2bundle_sales/bundle_sales/"), routesSent(2))
        assertEquals("/overview/b2bundle_sales/bundle_sales/", calls.last { it.method == "updateEntryPath" }.arguments)
    }
}
