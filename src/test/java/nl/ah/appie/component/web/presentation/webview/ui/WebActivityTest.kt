package nl.ah.appie.component.web.presentation.webview.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Compose web screen, opened with the launcher's extras, as the manifest declares it. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun theUrlExtraLoadsThePageWithTheAppsUserAgent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, WebActivity::class.java).putExtra("url", "https://www.example/page").putExtra("title", "Page")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // Runs the Compose frames (the page state, then the web view's load effect).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val webView = activity.window.decorView.webView()!!
        assertEquals("https://www.example/page", shadowOf(webView).lastLoadedUrl)
        assertEquals(activity.userAgent.toString(), webView.settings.userAgentString)
    }
}
