/*
 * Starts the loyalty card onboarding activity with the login-button extra. It checks that the
 * hosted profile fragment's first routeTo call carries the loyalty card path with
 * showLoginButton=true. The activity is set up in a field initializer, after the component's
 * GraphQL URL points at a local mock server that answers 404. close destroys the activity and
 * shuts the server down.
 */
package nl.ah.appie.profile.seldenex

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profile.channel.ProfileMethodChannel

/** The loyalty card onboarding, as a web flow's event starts it, shows the Flutter profile at its loyalty card page. */
@RunWith(RobolectricTestRunner::class)
class SeldeNexOnboardingActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val server = MockWebServer().answeringTokens().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        })
        start()
    }

    private val controller = run {
        ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).graphQlServerUrl = server.url("/graphql")
        Robolectric.buildActivity(SeldeNexOnboardingActivity::class.java,
            Intent(app, SeldeNexOnboardingActivity::class.java).putExtra("showLoginButton", true)).setup()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        server.shutdown()
    }

    /**
     * The timeout fails the test if setup or the wait below blocks.
     */
    @Test(timeout = 60000)
    fun showsTheProfilesLoyaltyCardPageWithTheLoginButtonTheFlowAsked() {
        // single() fails if the activity hosts no profile fragment or more than one.
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val calls = mutableListOf<MethodCall>()
        val messenger = LoopbackMessenger()
        MethodChannel(messenger, "nl.ah.profile").setMethodCallHandler { call, _ -> calls += call }
        // Putting a channel on a loopback messenger into the plugin's binding sends the fragment's
        // calls to the handler above, which only records them.
        fragment.injectedPlugins.filterIsInstance<ProfileFlutterPlugin>().single().bindingHolder.value =
            ProfileMethodChannel(Dispatchers.Main, messenger)
        // Polls up to 500 times, idling the looper and sleeping 10 ms each time. If no routeTo
        // arrives, first() below throws.
        var waited = 0
        while (calls.none { it.method == "routeTo" } && waited++ < 500) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        // The extra put on the intent shows up as a query parameter of the route.
        assertEquals("/overview/registration/seldenexScan/?showLoginButton=true", calls.first { it.method == "routeTo" }.arguments)
    }
}
