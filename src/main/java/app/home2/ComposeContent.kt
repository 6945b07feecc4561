package app.home2

import app.windowsize.rememberWindowSizeClass
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

/**
 * Content of the home fragment's [ComposeView].
 */
class ComposeContent(val homefragment: HomeFragment, val composeview: ComposeView) : (Composer, Int) -> Unit {
    /**
     * collectAsState subscribes to both view-model flows, so any new item list or loading state
     * recomposes HomeScreen.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val composeViewItems by homefragment.viewModel.itemsFlow.collectAsState()
        val loadingState by homefragment.viewModel.loadingStateView.collectAsState()
        val screenSize = rememberWindowSizeClass(composeview)
        val viewModel = homefragment.viewModel
        // The pending values are read as plain fields on each composition; changing them alone
        // does not trigger recomposition.
        val pendingScrollRestore = homefragment.pendingScrollRestore
        val pendingRequestCode = homefragment.pendingRequestCode
        // Both adapters are remembered per HomeFragment, so HomeScreen receives the same callback
        // instances across recompositions; they write pendingRequestCode and pendingScrollRestore
        // back to the fragment.
        val onInteraction = remember(homefragment) { CallbackAdapter(homefragment, 0) }
        val onRequestError = remember(homefragment) { ValueAdapter(homefragment, 0) }
        HomeScreen(
            composeViewItems = composeViewItems,
            screenSize = screenSize,
            viewModel = viewModel,
            loadingState = loadingState,
            pendingRequestCode = pendingRequestCode,
            onInteraction = onInteraction,
            pendingScrollRestore = pendingScrollRestore,
            onRequestError = onRequestError,
        )
    }
}
