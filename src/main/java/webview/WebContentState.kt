/*
 * Holds WebView page state as Compose snapshot state, so readers recompose when a field changes;
 * content, title and webView are writable only inside the module, while canGoBack, progress and
 * url start null and are publicly writable.
 */
package webview

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

class WebContentState(
    appieWebContent: WebSource
) {
    var content: WebSource by mutableStateOf(appieWebContent)
        internal set

    var title: String? by mutableStateOf(null)
        internal set

    var canGoBack by mutableStateOf<Boolean?>(null)
    var progress by mutableStateOf<Float?>(null)
    var url by mutableStateOf<String?>(null)

    var webView by mutableStateOf<WebView?>(null)
        internal set

    internal val commands = SnapshotStateList<AppieWebViewError>()
}
