package myorders.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ordering.OrdersOverviewRoute
import app.helpers.dismissOrGoBack

@Composable
fun OrderHubContent(fragment: OrderHubFragment) {
    val viewModel = fragment.viewModel
    // Keyed on the fragment so the back callback is rebuilt only when a different fragment
    // instance is passed.
    // DeferredAction's kind 0, built here until the screens of its other kinds are in.
    val onBack: () -> Unit = remember(fragment) { { fragment.dismissOrGoBack() } }
    OrdersOverviewRoute(viewModel, onBack)
}
