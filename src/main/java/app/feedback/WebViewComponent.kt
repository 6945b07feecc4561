/*
 * Shows screen content in a web view from Compose and reports its changes back through callbacks.
 * WebViewComponent turns the content into a remembered web content state and picks a client: a
 * web-flow-aware one for web flows, a plain one otherwise. It hands both to the web view, together
 * with a factory that installs the PDF-aware download listener. HandleErrorEffect watches the
 * state's error list and forwards the newest entry as a web flow error update. Two further effects
 * report URL and title changes. The callbacks are remember keys, so passing new lambda instances
 * rebuilds the client or the listener setter.
 */
package app.feedback

import com.eldevex.albertheijn.R

import android.util.Base64
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import webflow3.ScreenContent
import webflow3.WebFlowUpdate
import app.webview.html.AssetReader
import app.webview.html.HtmlStyleInjector
import clientinfo.UserAgent
import kotlinx.coroutines.flow.filterNotNull
import webview.AppieWebView
import webview.AppieWebViewError
import webview.AppieWebViewNavigator
import webview.WebContentState
import webview.WebNavigationClient
import webview.rememberHtmlWebContent
import webview.rememberWebContent

@Composable
fun HandleErrorEffect(
    flowId: String,
    errors: SnapshotStateList<AppieWebViewError>,
    onError: (WebFlowUpdate) -> Unit
) {
    // Keyed on the list instance, so the collector restarts only when a different list is passed,
    // not when items are added.
    LaunchedEffect(errors) {
        // snapshotFlow re-reads the last error whenever the list changes and emits only when that
        // value differs from the previous one; filterNotNull drops the null an empty list gives.
        snapshotFlow { errors.lastOrNull() }
            .filterNotNull()
            .collect {
                // The list is read again at collection time, so an error is not reported if the
                // list was emptied after the value was taken.
                if (errors.isNotEmpty()) {
                    // Maps the error's URL, description and code into an Error update tagged with
                    // the flow id.
                    onError(WebFlowUpdate.Error(it.url, flowId, it.description, it.errorCode))
                }
            }
    }
}

@Composable
fun WebViewComponent(
    viewData: ScreenContent,
    userAgent: UserAgent,
    modifier: Modifier,
    onTitleChanged: (String) -> Unit,
    onUrlChange: (String) -> Unit,
    onPdfDownload: (String) -> Unit,
    onOpenBrowserError: () -> Unit,
    onWebFlowHandleUrl: (WebFlowUpdate) -> Unit,
    shouldCancelUserAction: (WebFlowUpdate) -> Boolean,
    onWebFlowHistoryChange: (Boolean) -> Unit,
    onBackAction: () -> Unit,
    navigator: AppieWebViewNavigator
) {
    val context = LocalContext.current
    // Resources supply the allow_local_request flag that both client kinds receive.
    val resources = context.resources
    // WebUrl and WebFlow load by URL. Html and RemoteHtml load inline data. Remote HTML gets the
    // bundled cms/style.css injected, goes as base64 so '#' or '%' in it is not read as URL syntax,
    // and has an explicit UTF-8 mimetype, so non-ASCII text renders correctly.
    val webViewState: WebContentState =
        when (viewData) {
            is ScreenContent.WebUrl -> rememberWebContent(viewData.url)
            is ScreenContent.Html ->
                rememberHtmlWebContent(viewData.htmlContent)

            is ScreenContent.RemoteHtml -> rememberHtmlWebContent(
                Base64.encodeToString(HtmlStyleInjector.injectStyle(
                    viewData.htmlContent, AssetReader.readAsset(context, "cms/style.css"),
                ).toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                charset = "base64",
                mimeType = "text/html;charset=UTF-8",
            )

            is ScreenContent.WebFlow -> rememberWebContent(viewData.url)
        }
    // The client is rebuilt when the content kind, the web flow id or a web flow callback
    // changes.
    val client = remember(
        viewData::class,
        (viewData as? ScreenContent.WebFlow)?.id,
        shouldCancelUserAction,
        onWebFlowHandleUrl,
        onWebFlowHistoryChange
    ) {
        // Only web flows get WebFlowViewClient with the cancel check and the URL and history
        // callbacks; other content ignores those three callbacks.
        if (viewData is ScreenContent.WebFlow) {
            WebFlowViewClient(
                viewData.id,
                shouldCancelUserAction,
                onWebFlowHandleUrl,
                onWebFlowHistoryChange,
                resources.getBoolean(R.bool.allow_local_request)
            )
        } else {
            WebNavigationClient(
                resources.getBoolean(R.bool.allow_local_request)
            )
        }
    }
    val flowId = if (viewData is ScreenContent.WebFlow) viewData.id else ""
    HandleErrorEffect(flowId, webViewState.commands, onWebFlowHandleUrl)

    // The remembered state drives the view's loading, and the client and download listener setter
    // built above are passed in.
    AppieWebView(
        state = webViewState,
        modifier = modifier.fillMaxSize(),
        navigator = navigator,
        userAgent = userAgent.toString(),
        client = client,
        // The factory installs only the first client; a rebuilt one is installed here.
        onUpdate = { it.webViewClient = client },
        onWebViewCreated = remember(onPdfDownload, context, onOpenBrowserError) {
            // Remembered, so the same setter instance is reused while the PDF callback, context
            // and error callback stay equal.
            DownloadListenerSetter(
                onPdfDownload,
                context,
                onOpenBrowserError
            )
        },
        onCancel = onBackAction
    )

    // Keyed on the URL value, so each new URL is reported once; a null URL is skipped.
    LaunchedEffect(webViewState.url) {
        webViewState.url?.let { onUrlChange(it) }
    }

    // Same pattern for the title: each new non-null title is passed to onTitleChanged.
    LaunchedEffect(webViewState.title) {
        webViewState.title?.let { onTitleChanged(it) }
    }
}
