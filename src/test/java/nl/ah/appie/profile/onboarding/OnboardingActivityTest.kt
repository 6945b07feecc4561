/*
 * Starts the onboarding activity against a local mock server whose inner dispatcher answers 404.
 * It checks where the hosted profile fragment asks the Flutter side to route, and what happens
 * when the onboarding is left or dismissed. shownProfile swaps the profile plugin's channel for
 * one on a loopback messenger that records method calls, then waits for a routeTo call. Server,
 * component URL and activity are fields, so each test gets its own, and close tears down the
 * activity and the server after each test.
 */
package nl.ah.appie.profile.onboarding

import android.app.Activity
import app.di2.AppComponent
import app.profile.flutter.ProfileFlutterPlugin
import app.profile.flutter.ProfileFragment
import app.preferences2.AppPreferences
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import profile.channel.ProfileMethodChannel

/** The app onboarding hosts the Flutter profile at its onboarding page; leaving its last page completes it. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    private val server = MockWebServer().answeringTokens().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        })
        start()
    }

    private val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    private val controller = run {
        // The GraphQL URL is set before setup, so the activity built next sees the local server's
        // address.
        component.graphQlServerUrl = server.url("/graphql")
        Robolectric.buildActivity(OnboardingActivity::class.java).setup()
    }
    private val activity = controller.get()

    private val calls = mutableListOf<MethodCall>()

    private fun shownProfile(): ProfileFragment {
        val fragment = activity.supportFragmentManager.findFragmentByTag("OldOnboardingScreenTag") as ProfileFragment
        val messenger = LoopbackMessenger()
        // Every call arriving on the profile channel is appended to calls, and no reply is sent.
        MethodChannel(messenger, "nl.ah.profile").setMethodCallHandler { call, _ -> calls += call }
        fragment.injectedPlugins.filterIsInstance<ProfileFlutterPlugin>().single().bindingHolder.value =
            ProfileMethodChannel(Dispatchers.Main, messenger)
        // Waits at most 500 rounds of idling the looper and sleeping 10 ms. If routeTo never
        // arrives, the loop ends and the caller's first() throws.
        var waited = 0
        while (calls.none { it.method == "routeTo" } && waited++ < 500) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return fragment
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        server.shutdown()
    }

    @Test
    fun showsTheOnboardingPageAndLeavingItsLastPageCompletesTheOnboarding() {
        shownProfile()
        assertEquals("/overview/registration/onboarding/", calls.first { it.method == "routeTo" }.arguments)
        // Showing the onboarding page already stores the seen flag.
        assertTrue(AppPreferences(activity.application).appPreferences().getBoolean("has_seen_app_onboarding", false))

        // Popping the back stack is how the test leaves the last page.
        activity.supportFragmentManager.popBackStackImmediate()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theModulesDismissClosesTheOnboarding() {
        shownProfile().onDismiss()

        assertTrue(activity.isFinishing)
    }
}
