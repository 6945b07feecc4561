package app.home2

import app.windowsize.rememberWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.home3.HomeScreen

/**
 * Content of the home fragment's [ComposeView].
 */
@Composable
internal fun ComposeContent(homefragment: HomeFragment, composeview: ComposeView) {
    /**
     * collectAsState subscribes to both view-model flows, so any new item list or loading state
     * recomposes HomeScreen.
     */
    val composeViewItems by homefragment.viewModel.itemsFlow.collectAsState()
    val loadingState by homefragment.viewModel.loadingStateView.collectAsState()
    val screenSize = rememberWindowSizeClass(composeview)
    val viewModel = homefragment.viewModel
    // The pending values are read as plain fields on each composition; changing them alone
    // does not trigger recomposition.
    val pendingScrollRestore = homefragment.pendingScrollRestore
    val pendingRequestCode = homefragment.pendingRequestCode
    // Both callbacks are remembered per HomeFragment, so HomeScreen receives the same callback
    // instances across recompositions; they write pendingRequestCode and pendingScrollRestore
    // back to the fragment.
    val onInteraction = remember(homefragment) { CallbackAdapter(homefragment, 0) }
    val onRequestError = remember(homefragment) { ValueAdapter(homefragment, 0) }
    HomeScreen(
        components = composeViewItems,
        screenSize = screenSize,
        uiEventHandler = viewModel,
        showExpandedNBA = loadingState,
        toolbarHintId = pendingRequestCode,
        onSearchBarMeasured = { height -> onInteraction(height) },
        searchHintId = pendingScrollRestore,
        onToolbarMeasured = { height -> onRequestError(height) },
    )
}
