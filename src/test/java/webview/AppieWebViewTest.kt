/*
 * Composes AppieWebView with a remembered content state and checks the WebView it creates. The
 * check covers the state's URL being loaded and the given user agent being set. The state is
 * captured from inside setContent so the test can reach the view afterwards.
 */
package webview

import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppieWebViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun loadsTheStatesUrlIntoTheCreatedWebView() {
        lateinit var state: WebContentState
        compose.setContent {
            state = rememberWebContent("https://www.example/page")
            AppieWebView(
                state = state,
                modifier = Modifier,
                navigator = AppieWebViewNavigator(rememberCoroutineScope()),
                userAgent = "test-agent",
                client = WebNavigationClient(),
                onWebViewCreated = {},
                onCancel = {}
            )
        }
        // Waits until composition and the view factory have run, so state.webView is set before it
        // is read.
        compose.waitForIdle()
        val webView = state.webView!!
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        assertEquals("https://www.example/page", shadowOf(webView).lastLoadedUrl)
        assertEquals("test-agent", webView.settings.userAgentString)
    }
}
