/*
 * Builds WebViewViewModel through ViewModelComponent with a saved url and title, passes a
 * MockWebServer URL to PdfDownloadReference, and records what screenStatus emits. A served body
 * ends up in the cache's pdfs folder under a file named from the title, followed by one
 * OpenPdfFile event for that file. A server that has been shut down instead yields one
 * GenericLoadingError.
 */
package app.feedback

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webflow3.ScreenEvent

/** A PDF link in the web screen: downloaded into the cache under the screen's title, then posted to be opened. */
@RunWith(RobolectricTestRunner::class)
class PdfDownloadReferenceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit makes a new test instance per test, so each test starts its own server with its own
     * URLs, and the After method shuts it down.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * The saved title "My Bill" sets the cached file name checked below, "my-bill.pdf".
     */
    private fun viewModel() = ViewModelComponent((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent,
        SavedStateHandle(mapOf("url" to "https://shop.example/bills", "title" to "My Bill"))).hiltViewModelMap
        .getValue(WebViewViewModel::class.java).get() as WebViewViewModel

    /** The screen's events from [action] on: the download runs off the main thread, then posts on it (at most 10 s). */
    private fun WebViewViewModel.eventsOf(action: () -> Unit): List<ScreenEvent> {
        val events = CopyOnWriteArrayList<ScreenEvent>()
        // Unconfined starts collecting at once on the calling thread, so the subscription is live
        // before action runs and no early event is missed.
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { screenStatus.collect { events += it } }
        action()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the first event arrives: each pass idles the main looper to run posted work,
        // then sleeps 20 ms so the download off the main thread can progress.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        collecting.cancel()
        return events
    }

    @Test
    fun aPdfLinkIsDownloadedAndPostedToOpen() {
        server.enqueue(MockResponse().setBody("%PDF-1.4 bill"))
        val viewModel = viewModel()
        val file = File(app.cacheDir, "pdfs/my-bill.pdf")

        val events = viewModel.eventsOf { PdfDownloadReference(viewModel)(server.url("/bill.pdf").toString()) }

        assertEquals(listOf(ScreenEvent.OpenPdfFile(file.toURI())), events)
        assertEquals("%PDF-1.4 bill", file.readText())
    }

    @Test
    fun anUnreachableLinkPostsTheLoadingError() {
        val viewModel = viewModel()
        val url = server.url("/bill.pdf").toString()
        // Shutting the server down after taking its URL leaves a link that cannot connect.
        server.shutdown()

        val events = viewModel.eventsOf { PdfDownloadReference(viewModel)(url) }

        assertEquals(listOf(ScreenEvent.GenericLoadingError), events)
    }
}
