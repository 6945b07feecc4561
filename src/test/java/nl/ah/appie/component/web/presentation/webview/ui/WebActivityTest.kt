/*
 * Checks the Compose web activity when it is started from a plain intent with "url" and "title"
 * extras, as the manifest allows. The title must show as a Compose node. The page must load in a
 * WebView found by walking the window's view tree, with the activity's user agent.
 */
package nl.ah.appie.component.web.presentation.webview.ui

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Compose web screen, opened with the launcher's extras, as the manifest declares it. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * An empty rule, because Robolectric launches the activity here; the rule is only used to wait
     * for and query the composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first WebView
     * found among the children in order, or null when the tree has none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun theUrlExtraShowsThePageUnderItsTitleWithTheAppsUserAgent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, WebActivity::class.java).putExtra("url", "https://www.example/page").putExtra("title", "Page")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // Lets composition and layout settle, so the WebView exists and has loaded before the tree
        // is searched.
        compose.waitForIdle()

        compose.onNodeWithText("Page").assertExists()
        // The !! makes a missing WebView fail the test here.
        val webView = activity.window.decorView.webView()!!
        assertEquals("https://www.example/page", shadowOf(webView).lastLoadedUrl)
        // Compared with the activity's userAgent, so the web view must not keep the platform
        // default.
        assertEquals(activity.userAgent.toString(), webView.settings.userAgentString)
    }
}
