/*
 * Builds the web-flow screen. It collects the view model's view state with lifecycle awareness and
 * creates remembered callbacks that forward web events to the view model. It then passes those
 * callbacks and the current snackbar data to showFeedbackLayout. Snackbar data lives in local
 * state: onSnackbar writes it, and clearSnackbar is built on the same state. showEffect gets the
 * view model, that setter, and the caller's onBack and onDocumentOpen.
 */
package app.feedback

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.settings.SnackbarData
import clientinfo.UserAgent
import webflow.WebFlowAction

@Composable
internal fun WebFlowScreen(
    viewModel: WebViewViewModel,
    navigationHost: UserAgent,
    onBack: () -> Unit,
    onDocumentOpen: (WebFlowAction) -> Unit,
) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // Remembered so the snackbar data survives recomposition; it starts as null.
    val snackbarState = remember { mutableStateOf<SnackbarData?>(null) }
    val snackbarData = snackbarState.value
    // Keyed on viewModel, so these callbacks keep the same instances across recompositions and are
    // rebuilt only for a different view model.
    val onTitleChanged = remember(viewModel) { TitleChangedReference(viewModel) }
    val onUrlChanged = remember(viewModel) { UrlChangedReference(viewModel) }
    val onDownloadPdf = remember(viewModel) { PdfDownloadReference(viewModel) }
    val onOpenBrowserError = remember(viewModel) { { viewModel.onOpenBrowserError() } }
    val onWebFlowHandleUrl = remember(viewModel) { WebFlowHandleUrlReference(viewModel) }
    val shouldCancelUserAction = remember(viewModel) { ShouldCancelUserActionReference(viewModel) }
    // The dispatcher can be absent, and then a back press does nothing; the trailing Unit gives
    // the lambda the type () -> Unit.
    val onBackPressed = remember(dispatcher) { {
        dispatcher?.onBackPressed()
        Unit
    } }
    val clearSnackbar = remember { ClearValueCallback(snackbarState) }
    showFeedbackLayout(
        state = state,
        client = navigationHost,
        onTitleChange = onTitleChanged,
        onUrlChange = onUrlChanged,
        onDownloadPdf = onDownloadPdf,
        onOpenError = onOpenBrowserError,
        onHandleUrl = onWebFlowHandleUrl,
        shouldCancelUserAction = shouldCancelUserAction,
        handleBack = onBackPressed,
        snackbarData = snackbarData,
        clearSnackbar = clearSnackbar
    )
    // Remembered without keys, so it always writes into the same snackbarState.
    val onSnackbar = remember { { data: SnackbarData -> snackbarState.value = data } }
    showEffect(viewModel, onSnackbar, onBack, onDocumentOpen)
}
