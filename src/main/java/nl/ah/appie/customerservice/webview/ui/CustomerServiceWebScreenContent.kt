/*
 * Composable entry that collects the view model's state with lifecycle awareness and renders it,
 * with a close action that finishes the hosting activity.
 */
package nl.ah.appie.customerservice.webview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun CustomerServiceWebScreenContent(activity: CustomerServiceWebActivity) {
    val state = activity.viewModel.state.collectAsStateWithLifecycle().value
    val onClose = remember(activity) { { activity.finish() } }
    CustomerServiceWebContent.renderScreen(
        state,
        onClose
    )
}
