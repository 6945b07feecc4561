/*
 * Queues WebView navigation requests through a shared flow: reload emits an event from the
 * supplied coroutine scope, and handleNavigationEvents, once started for a WebView, applies each
 * event on the main thread. It also exposes loading and error flags as Compose state.
 */
package webview

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppieWebViewNavigator internal constructor(
    private val coroutineScope: CoroutineScope
) {

    /**
     * A replay of one keeps the latest event for a collector that subscribes later, so a reload
     * requested before handleNavigationEvents starts is still applied.
     */
    private val navigationEvents = MutableSharedFlow<NavigationEvent>(1)

    var loadingState by mutableStateOf(false)
        internal set

    var errorState by mutableStateOf(false)

    // Applies every emitted navigation event to the given WebView; never returns normally.
    internal suspend fun handleNavigationEvents(webView: WebView): Nothing = withContext(Dispatchers.Main) {
        navigationEvents.collect {
            when (it) {
                is NavigationEvent.LoadUrl -> webView.loadUrl(it.url, it.additionalHttpHeaders)
                NavigationEvent.Reload -> {
                    webView.reload()
                }

            }
        }
    }

    fun reload() {
        coroutineScope.launch {
            navigationEvents.emit(NavigationEvent.Reload)
        }
    }

    private sealed interface NavigationEvent {
        data object Reload : NavigationEvent
        data class LoadUrl(
            val url: String? = null,
            val additionalHttpHeaders: Map<String, String?>? = null
        ) : NavigationEvent
    }

}
