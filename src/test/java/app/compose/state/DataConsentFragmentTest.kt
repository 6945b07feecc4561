/*
 * Opens the data consent dialog fragment on top of a started splash activity, with the app's
 * GraphQL client pointed at a local MockWebServer. The server answers only requests whose body
 * names the consent query, and it records each of them. The test polls the view model's state flow
 * until the texts arrive. It then checks that the dialog is showing, the parsed title, the granted
 * use toggle and that the query ran once.
 */
package app.compose.state

import network.client.answeringTokens
import network.client.TokenAnsweringDispatcher
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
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
import org.robolectric.shadows.ShadowLooper

/**
 * The data consent dialog opened as the navigation opens it: its view model comes from the fragment's
 * component, and it loads the consent texts over the GraphQL client from a local server.
 */
@RunWith(RobolectricTestRunner::class)
class DataConsentFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * Bodies of the consent queries received, counted at the end to show that the dialog loads its
     * texts once.
     */
    private val consentQueries = mutableListOf<String>()

    // The startup tasks ask the same server (the purchase-stamp server time); only the consent query gets the texts.
    private val server = MockWebServer().answeringTokens().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                // Any other request gets a 404, so only the consent query reaches the recorded
                // list and the canned texts.
                if ("GetConsentContent" !in body) return MockResponse().setResponseCode(404)
                consentQueries += body
                return MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """{"data":{"member":{"consents":{"items":[{"code":"OFFSMUSE","version":1,"granted":true,"timestamp":"t"}]}},""" +
                        """"contentOptIn":{"title":"<p>Your data</p>","mobileIntroduction":"intro","mobileClosingText":"closing",""" +
                        """"optIns":[{"id":"OFFSMUSE","mobileText":"use"},{"id":"OFFSMSHARE","mobileText":"share"}]}}}""")
            }
        })
        // The server starts at construction, so server.url works inside the test; stop() shuts it
        // down after each test.
        start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun dialogOpensWithTheConsentTextsFromTheServer() {
        (app.generatedComponent() as AppComponent).graphQlServerUrl = server.url("/graphql")
        // Both privacy choices are stored as allowed before the activity starts.
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        DataConsentFragment().show(activity.supportFragmentManager, "dataConsentTag")
        // Runs the pending fragment transaction so that findFragmentByTag can find the dialog.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dataConsentTag") as DataConsentFragment
        // Polls at most 100 times with 50 ms sleeps, about 5 seconds in all, idling the main
        // looper so results from the background network call are delivered; once the state is
        // non-null, the remaining rounds do nothing.
        repeat(100) {
            if (dialog.viewModel.consentStateFlow.value == null) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper()
            }
        }

        assertTrue(dialog.requireDialog().isShowing)
        // The HTML title "<p>Your data</p>" arrives as the plain text "Your data".
        assertEquals("Your data", dialog.viewModel.consentStateFlow.value!!.title)
        // Follows from the member's OFFSMUSE consent, which has granted set to true in the
        // response.
        assertTrue(dialog.viewModel.consentStateFlow.value!!.isOffsiteMonetizationUseDataOn)
        assertEquals(1, consentQueries.size)
    }
}
