package app.feedback

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import clientinfo.UserAgent
import nl.ah.appie.component.web.presentation.webview.webflows.NavigationEvent
import webflow.WebFlowAction

/**
 * The web flow screen of the web activity: without a given view model it takes the activity's.
 * An external url goes to the host as a dialog to confirm; the other web flow actions as in-app
 * navigation.
 */
@Composable
fun WebScreen(
    viewModel: WebViewViewModel?,
    onClose: () -> Unit,
    userAgent: UserAgent,
    onNavigation: (NavigationEvent) -> Unit,
) {
    WebFlowScreen(
        viewModel = viewModel ?: viewModel(),
        navigationHost = userAgent,
        onBack = onClose,
        onDocumentOpen = { action ->
            onNavigation(
                when (action) {
                    is WebFlowAction.OpenExternalBrowser -> NavigationEvent.ShowDialog(action.url)
                    else -> NavigationEvent.Navigate(action)
                }
            )
        },
    )
}
