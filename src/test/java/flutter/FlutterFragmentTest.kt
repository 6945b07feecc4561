/*
 * Opens FlutterFragments made by the app's real fragment navigator inside a host activity that
 * exposes the generated component. The GraphQL endpoint points at a local server, and every
 * request that reaches the inner dispatcher gets a 404. shown adds the fragment, finds its single
 * ProfileFragment child and that child's ProfileFlutterPlugin, and gives the plugin a method
 * channel over a loopback messenger. The messenger's handler records every call. firstRoute pumps
 * the main looper until a routeTo call arrives, and each test compares that call's argument with
 * the expected module page.
 */
package flutter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di2.AppComponent
import app.fragment.insets.FragmentInsetsListener
import app.profile.flutter.ProfileFlutterPlugin
import app.profile.flutter.ProfileFragment
import dagger.hilt.internal.GeneratedComponentManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import messages.LoopbackMessenger
import network.client.TokenAnsweringDispatcher
import network.client.answeringTokens
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profile.channel.ProfileMethodChannel

/** The Flutter screen of the routes hosts the Flutter profile module at the route's page. */
@RunWith(RobolectricTestRunner::class)
class FlutterFragmentTest {

    /**
     * Hands out the application's generated component and ignores child-fragment notices, so
     * fragments can inject from it and report children to it.
     */
    class Host : AppCompatActivity(), GeneratedComponentManager<Any>, FragmentInsetsListener {
        /**
         * !! fails at once if the application returns no component.
         */
        override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!
        override fun onChildFragmentAdded(fragment: Fragment) {}
    }

    private val server = MockWebServer().answeringTokens().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            // Answers 404 to every request passed on by the wrapping dispatcher.
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        })
        // Started during construction, so its URL exists before each test sets graphQlServerUrl.
        start()
    }

    private val controller = Robolectric.buildActivity(Host::class.java).setup()
    private val host = controller.get()
    private val component = (host.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    private val calls = mutableListOf<MethodCall>()

    private fun shown(fragment: FlutterFragment): ProfileFlutterPlugin {
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // single() requires exactly one child fragment, and the cast requires it to be a
        // ProfileFragment.
        val profile = fragment.childFragmentManager.fragments.single() as ProfileFragment
        val plugin = profile.injectedPlugins.filterIsInstance<ProfileFlutterPlugin>().single()
        val messenger = LoopbackMessenger()
        // Records each call on the nl.ah.profile channel and never sends a result back.
        MethodChannel(messenger, "nl.ah.profile").setMethodCallHandler { call, _ -> calls += call }
        // Setting bindingHolder hands the plugin a ProfileMethodChannel on Dispatchers.Main over
        // the loopback messenger. This is the path by which its routeTo reaches the recorder.
        plugin.bindingHolder.value = ProfileMethodChannel(Dispatchers.Main, messenger)
        return plugin
    }

    private fun firstRoute(): Any? {
        var waited = 0
        // Polls at most about 500 times, sleeping 10 ms each time, so it gives up after roughly
        // five seconds. The main looper is idled on each pass so posted work runs.
        while (calls.none { it.method == "routeTo" } && waited++ < 500) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // first throws if no routeTo arrived while polling.
        return calls.first { it.method == "routeTo" }.arguments
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        server.shutdown()
    }

    @Test
    fun thePremiumDetailRouteOpensTheModulesPaymentDetailPageWithTheDeeplinkAfterPayment() {
        // Set before the navigator builds the fragment, so the module talks to the local server.
        component.graphQlServerUrl = server.url("/graphql")
        val plugin = shown(component.createFragmentNavigator().premiumDetail("exampleapp://bonus") as FlutterFragment)

        // The deeplink appears unencoded as the value of deeplinkAfterPaymentExtraQueryParam.
        assertEquals("/overview/premium/ah_premium_payment_detail/?deeplinkAfterPaymentExtraQueryParam=exampleapp://bonus", firstRoute())
        assertEquals("exampleapp://bonus", plugin.queryParams)
    }

    @Test
    fun withoutADeeplinkThePaymentDetailPageIsOpenedWithoutQuery() {
        component.graphQlServerUrl = server.url("/graphql")
        val plugin = shown(component.createFragmentNavigator().premiumDetail(null) as FlutterFragment)

        // With a null deeplink, the path ends in a slash and carries no query.
        assertEquals("/overview/premium/ah_premium_payment_detail/", firstRoute())
        assertNull(plugin.queryParams)
    }

    @Test
    fun withTheNewSubscriptionPaymentOffTheBundleSettingsAreTheModulesBundlePaymentDetailPage() {
        component.graphQlServerUrl = server.url("/graphql")
        shown(component.createFragmentNavigator().synoVexSettings(true) as FlutterFragment)

        // The true passed to synoVexSettings is expected to show up as showCancel=true in the
        // route.
        assertEquals("/overview/b2bundle_sales/bundle_trial_payment_detail/?showCancel=true", firstRoute())
    }
}
