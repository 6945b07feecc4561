package webview

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A wrapper around the Android a [WebView] to provide a basic [WebView] composable.
 *
 * @param modifier A compose modifier
 * @param captureBackPresses Set to true to navigate back to the previous page in the webview's
 * history instead of performing the default behavior of leaving the screen
 * @param navigator a navigator object that can be used to control
 * WebView's navigation from outside the composable.
 * @param onWebViewCreated A lambda invoked upon WebView creation.
 * Provides you with an opportunity to configure further the WebView client
 * by yourself if required. Called only once upon WebView's creation.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AppieWebView(
    state: WebContentState,
    modifier: Modifier,
    captureBackPresses: Boolean = true,
    navigator : AppieWebViewNavigator,
    userAgent : String?,
    client : WebNavigationClient,
    chromeClient : TitleChromeClient = remember { TitleChromeClient() },
    onWebViewCreated : (WebView) -> Unit,
    onUpdate: (WebView) -> Unit = {},
    onCancel: () -> Unit,
    enabled : Boolean = true
){


    val webBackPressHandler = remember(enabled, state, onCancel) {
        WebViewBackHandler(state, enabled, onCancel)
    }

    BackHandler(
        enabled = captureBackPresses && navigator.loadingState,
        onBack = webBackPressHandler
    )

    state.webView?.run {
        LaunchedEffect(this, navigator) {
            navigator.handleNavigationEvents(this@run)
        }

        // Loads every new source of the state into the web view.
        LaunchedEffect(this, state) {
            snapshotFlow { state.content }.collect { data ->
                when (data) {
                    is WebSource.Url -> this@run.loadUrl(data.url, data.additionalHttpHeaders)
                    is WebSource.Data -> this@run.loadData(data.data, data.mimeType, data.encoding)
                }
            }
        }
    }


    client.apply {
        this.state = state
        this.navigator = navigator
    }

        chromeClient.apply {
            this.state = state
        }

    val factory = remember(state, userAgent, onWebViewCreated, chromeClient, client) {
        WebViewFactory(state, onWebViewCreated, chromeClient, client, userAgent)
    }

    val update = remember(onUpdate) {
        ActionAdapter( block = onUpdate)
    }

    AndroidView(
        factory = factory,
        modifier = modifier,
        update = update,
    )
}
