/*
 * Tests that each way the app opens the legacy web screen ends with the right content in the
 * fragment's web view. Each test builds an intent from a launcher or the intent factory and passes
 * it to open. Open drives the activity through Robolectric and returns its single fragment. The
 * web-flow tests must call keepWebFlows before open, because the activity resolves its flow
 * through whatever repository provider the app component holds at that moment. The flow tests then
 * check the fragment's state, the toolbar and the tracked screen view.
 */
package nl.ah.appie.component.web.presentation.legacy

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.navigation8.DefaultIntentFactory
import app.preferences2.AppPreferences
import app.web.WebPage
import app.webflow3.SharedPreferencesWebFlowStorage
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.Provider
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import web.NavigationWebViewClient
import web.WebActivityLauncher
import web.WebActivityOptions
import web.repository.DefaultWebFlowRepository
import webflow2.WebFlowApi
import webflow2.WebFlowApiClient

/** The legacy web screen, opened through the launcher as the app opens it: the page loads in its fragment's web view. */
@RunWith(RobolectricTestRunner::class)
class LegacyWebActivityTest {
    /**
     * Robolectric's application; the component getter below casts it, so it must be the
     * Hilt-generated application.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Shortcut for tests that start from a launcher; the launcher only supplies the intent.
     */
    private fun open(launcher: WebActivityLauncher): LegacyWebFragment = open(launcher.createIntent())

    private fun open(intent: Intent): LegacyWebFragment {
        // setup() takes the activity through create, start and resume before the looper is idled.
        val activity = Robolectric.buildActivity(LegacyWebActivity::class.java, intent).setup().get()
        // The screen slides in first; the fragment is attached and loads when the animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // single() fails the test if the fragment is missing or attached twice, so an empty list
        // here usually means the idle time was too short.
        return activity.supportFragmentManager.fragments.filterIsInstance<LegacyWebFragment>().single()
    }

    @Test
    fun theLaunchersUrlLoadsInTheFragmentsWebViewWithTheAppsUserAgent() {
        val fragment = open(WebActivityLauncher.Factory.forUrl(app, "https://www.example/page"))

        val webView = fragment.webView!!
        // Robolectric's shadow records the last URL passed to loadUrl, so this checks the exact
        // string the launcher was given.
        assertEquals("https://www.example/page", shadowOf(webView).lastLoadedUrl)
        // The web view's user agent must be the fragment's own userAgent, not the platform
        // default.
        assertEquals(fragment.userAgent.toString(), webView.settings.userAgentString)
    }

    @Test
    fun htmlHandedToTheScreenLoadsWithTheBundledStylesheet() {
        val html = "<html><head></head><body>Terms</body></html>"
        val fragment = open(WebActivityLauncher(app, WebActivityOptions(content = WebActivityOptions.WebActivityContent.HtmlContent(html))))

        // The shadow keeps the data handed to loadData, which arrives Base64-encoded; decoding it
        // as UTF-8 gives back the page that was actually loaded.
        val data = String(Base64.decode(shadowOf(fragment.webView!!).lastLoadData.data, Base64.DEFAULT), Charsets.UTF_8)
        // The input's empty head comes back with a style block inserted, and the body is left as
        // it was. The decoded page is the failure message, so a mismatch prints it.
        assertTrue(data, data.startsWith("<html><head><style>") && data.endsWith("</style></head><body>Terms</body></html>"))
    }

    @Test
    fun aPdfTheServerAnswersWithAnErrorIsNotOpened() {
        // The server queues exactly one answer, a 404, and start() binds a local port so
        // server.url below resolves.
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(404).setBody("Not found")); start() }
        val fragment = open(WebActivityLauncher.Factory.forUrl(app, "https://www.example/page"))

        // showPdf suspends, so runBlocking waits for the download attempt to finish before the
        // assertion runs.
        runBlocking { fragment.showPdf(server.url("/bill.pdf").toString(), File(app.cacheDir, "pdf")) }
        // Shut down only after showPdf returns, since the request must reach the queued 404.
        server.shutdown()

        // No started activity means no viewer was launched for the failed download.
        assertNull(shadowOf(fragment.requireActivity()).nextStartedActivity)
    }

    /**
     * Recomputed on each access from the application's generated component, so a provider swapped
     * in keepWebFlows is seen by every later get.
     */
    private val component get() = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /** The login and forgotten-password web flows as the app keeps them, so none is fetched. */
    private fun keepWebFlows() {
        // Writes the two flows into the same preferences the app reads, under the login and
        // forgotten-password page ids.
        val storage = SharedPreferencesWebFlowStorage(AppPreferences(app).appPreferences())
        storage.save(listOf(
            WebFlow("https://www.example/login", "/done", WebPage.LOGIN.id, false, "Log in"),
            WebFlow("https://www.example/reset", "/done", WebPage.FORGOT_PASSWORD.id, false, "Reset"),
        ))
        // The real repository, built over that storage; its API client comes from the component's
        // Retrofit, but the stored flows are read first.
        val webFlows = DefaultWebFlowRepository(WebFlowApiClient(component.retrofitProvider.get().create(WebFlowApi::class.java)), storage)
        // Replaces the component's provider, so every later lookup during open gets this
        // repository.
        component.webFlowRepositoryProvider = Provider { webFlows }
    }

    @Test
    fun aWebFlowLoadsItsEntryUrlWithTheQueryParamsUnderItsTitleThroughTheFlowsClient() {
        keepWebFlows()
        val fragment = open(WebActivityLauncher.Factory.forRegistration(app, WebPage.LOGIN).apply { addWebFlowQueryParam("a", "b") })

        val webView = fragment.webView!!
        assertEquals("https://www.example/login?a=b", shadowOf(webView).lastLoadedUrl)
        // The toolbar title comes from the stored flow's title, not from the launcher.
        assertEquals("Log in", fragment.requireActivity().findViewById<Toolbar>(com.eldevex.albertheijn.R.id.toolbar).title)
        // Web flows are loaded through NavigationWebViewClient, which is why the test name speaks
        // of the flow's client.
        assertTrue(shadowOf(webView).webViewClient is NavigationWebViewClient)
    }

    @Test
    fun theAppsForgottenPasswordIntentOpensThatWebFlow() {
        keepWebFlows()
        // This intent from the app's intent factory is expected to carry the forgotten-password
        // page id.
        val fragment = open(DefaultIntentFactory(app).createReviewIntent())

        // The flow id lands in the fragment's saveable UI state, so it survives recreation.
        assertEquals(WebPage.FORGOT_PASSWORD.id, fragment.uiStateSaveable.webFlowId)
    }

    @Test
    fun theRegistrationTypeSetOnTheLauncherReachesTheWebFlowsState() {
        keepWebFlows()
        val fragment = open(WebActivityLauncher.Factory.forRegistration(app, WebPage.LOGIN).apply { setRegistrationWebFlowType(WebPage.REGISTRATION_LOYALTY) })

        // The type set on the launcher is kept apart from the flow being opened, as the preferred
        // registration flow id.
        assertEquals(WebPage.REGISTRATION_LOYALTY.id, fragment.uiStateSaveable.preferredRegistrationWebFlowId)
    }

    @Test
    fun theWebFlowTheActivityHandsItsFragmentIsTrackedAsAScreenView() {
        keepWebFlows()
        open(WebActivityLauncher.Factory.forRegistration(app, WebPage.LOGIN))

        // The queue the app component's interaction-events repository fills when screens are
        // tracked.
        val queue = component.interactionEventsRepositoryProvider.get().eventQueue
        // The event may arrive after open returns, so this polls at most 50 times at 100 ms, up to
        // about 5 seconds, and stops sleeping once a matching event is there.
        repeat(50) { if (queue.events.none { it.screenName == "webflow:login" }) Thread.sleep(100) }
        assertTrue(queue.events.any { it.screenName == "webflow:login" })
    }
}
