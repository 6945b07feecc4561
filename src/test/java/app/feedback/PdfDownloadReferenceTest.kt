package app.feedback

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    private fun viewModel() = ViewModelComponent((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent,
        SavedStateHandle(mapOf("url" to "https://shop.example/bills", "title" to "My Bill"))).hiltViewModelMap
        .getValue(WebViewViewModel::class.java).get() as WebViewViewModel

    @Test
    fun aPdfLinkIsDownloadedAndPostedToOpen() {
        server.enqueue(MockResponse().setBody("%PDF-1.4 bill"))
        val viewModel = viewModel()
        val file = File(app.cacheDir, "pdfs/my-bill.pdf")

        PdfDownloadReference(viewModel)(server.url("/bill.pdf").toString())
        repeat(250) { if (!file.exists() || file.length() == 0L) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val event = runBlocking { withTimeout(5_000) { viewModel.screenStatus.first() } }
        assertEquals(ScreenEvent.OpenPdfFile(file.toURI()), event)
        assertEquals("%PDF-1.4 bill", file.readText())
    }

    @Test
    fun anUnreachableLinkPostsTheLoadingError() {
        val viewModel = viewModel()
        val url = server.url("/bill.pdf").toString()
        server.shutdown()

        PdfDownloadReference(viewModel)(url)
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val event = runBlocking { withTimeout(5_000) { viewModel.screenStatus.first() } }
        assertEquals(ScreenEvent.GenericLoadingError, event)
    }
}
