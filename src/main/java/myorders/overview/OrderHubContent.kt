package myorders.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ordering.OrdersOverviewRoute

@Suppress("UNCHECKED_CAST")
@Composable
fun OrderHubContent(fragment: OrderHubFragment) {
    val viewModel = fragment.viewModel
    // Keyed on the fragment so the back callback is rebuilt only when a different fragment
    // instance is passed.
    val onBack = remember(fragment) { DeferredAction(fragment, 0) }
    OrdersOverviewRoute(viewModel, onBack as () -> Unit)
}
