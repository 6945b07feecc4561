package app.feedback

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewmodel.compose.viewModel
import app.settings.SnackbarData
import app.settings.SnackbarHost
import app.theme5.AppThemeFromSettings
import webflow3.WebFlowUpdate
import app.ui.components.NavigationBack
import app.ui.components.NavigationBackButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import clientinfo.UserAgent
import webflow.WebFlowAction
import webflow3.ScreenContent

/**
 * Starts the navigation effect collector once, when this composable enters composition. Because
 * LaunchedEffect is keyed on Unit, recomposing with new callbacks does not restart it, so the
 * collector keeps the callbacks captured on its first run.
 */
@Composable
fun showEffect(
    viewModel: WebViewViewModel,
    onSnackbar: (SnackbarData) -> Unit,
    onBack: () -> Unit,
    onDocumentOpen: (WebFlowAction) -> Unit
) {
    // Read during composition because composition locals cannot be read inside the effect's
    // coroutine.
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        // collect() runs in the effect's coroutine, so it is cancelled when showEffect leaves
        // composition.
        NavigationEffectCollector(
            viewModel,
            onBack,
            context,
            onSnackbar,
            onDocumentOpen
        ).collect()
    }
}

/**
 * Wraps WebFlowScreen in the settings-based theme and passes onCloseAction to it as onBack and
 * userAgent as navigationHost. The default view model comes from the nearest ViewModelStoreOwner.
 */
@Composable
fun showViewModelScreen(
    viewModel: WebViewViewModel = viewModel(),
    onCloseAction: () -> Unit,
    userAgent: UserAgent,
    onDocumentOpen: (WebFlowAction) -> Unit
) {
    AppThemeFromSettings {
        WebFlowScreen(
            viewModel = viewModel,
            navigationHost = userAgent,
            onBack = onCloseAction,
            onDocumentOpen = onDocumentOpen
        )
    }
}

/**
 * The title is taken from the ScreenContent variant. A null title, or any other variant, gives an
 * empty string, and the text is cut to one line with an ellipsis.
 */
@Composable
fun showStatusMessage(
    visible: Boolean,
    onDismiss: () -> Unit,
    screenContent: ScreenContent
) {
    // Only horizontal window insets are applied, so the bar adds no padding for the status bar.
    TopAppBar(
        title = {
            Text(
                text = when (screenContent) {
                    is ScreenContent.WebUrl -> screenContent.title ?: ""
                    is ScreenContent.RemoteHtml -> screenContent.title
                    is ScreenContent.WebFlow -> screenContent.title ?: ""
                    else -> ""
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        navigationIcon = {
            AnimatedVisibility(visible) {
                // Shown while visible is true. Either icon calls onDismiss, so both lead to the
                // same back handling.
                NavigationBackButton(
                    onBackPressed = { onDismiss() }
                )
            }
            AnimatedVisibility(!visible) {
                // Shown while visible is false. AnimatedVisibility animates the switch between the
                // two icons.
                NavigationBack(
                    onClosePressed = onDismiss
                )
            }
        },
        windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal)
    )
}

@Composable
fun showFeedbackLayout(
    state: ScreenContent,
    client: UserAgent,
    onTitleChange: (String) -> Unit,
    onUrlChange: (String) -> Unit,
    onDownloadPdf: (String) -> Unit,
    onOpenError: () -> Unit,
    onHandleUrl: (WebFlowUpdate) -> Unit,
    shouldCancelUserAction: (WebFlowUpdate) -> Boolean,
    handleBack: () -> Unit,
    snackbarData: SnackbarData?,
    clearSnackbar: () -> Unit
) {
    // Starts as false, so the close icon shows first. The state object itself is passed to
    // WebComponentContent while the top bar reads only its value, so a write from the content
    // recomposes the bar and swaps its icon. It is held with remember, so it does not survive a
    // configuration change.
    val visibleState = remember { mutableStateOf(false) }

    // WebComponentContent(...) returns a function of the padding, which is called at once with the
    // Scaffold's contentPadding. The snackbar host shows snackbarData and calls clearSnackbar when
    // it is dismissed.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            showStatusMessage(
                visible = visibleState.value,
                onDismiss = handleBack,
                screenContent = state
            )

        }, content = { contentPadding ->
            WebComponentContent(
                uiState = state,
                config = client,
                onTitleChanged = onTitleChange,
                onUrlChange = onUrlChange,
                onPdfDownload = onDownloadPdf,
                onOpenBrowserError = onOpenError,
                onWebFlowHandleUrl = onHandleUrl,
                shouldCancelUserAction = shouldCancelUserAction,
                onClose = handleBack,
                isVisible = visibleState,
            )(contentPadding)
        },
        snackbarHost = { SnackbarHost(snackbar = snackbarData, onSnackBarDismissed = clearSnackbar) }

    )
}
