/*
 * Connects OrdersOverviewViewModel to OrdersScreen. It starts the navigation effect, refreshes
 * each time the lifecycle reaches ON_START, and collects the view state. That state, along with
 * view-model method references as callbacks, is passed down.
 */
package app.ordering

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import app.orders.overview.observeLifecycle
import app.orders.overview.OrdersOverviewNavigationEffect
import myorders.overview.OrdersOverviewViewModel

@Suppress("UNCHECKED_CAST")
@Composable
fun OrdersOverviewRoute(viewModel: OrdersOverviewViewModel, onNavigateUp: () -> Unit) {
  OrdersOverviewNavigationEffect(viewModel)

  observeLifecycle(event = Lifecycle.Event.ON_START, action = viewModel::onRefresh)

  val viewState by viewModel.viewState.collectAsState()
  // The arguments are positional, so their order must match OrdersScreen's parameters; two swapped
  // callbacks of the same type would still compile.
  OrdersScreen(
        viewState,
        viewModel::onActivateOrdering,
        onNavigateUp,
        viewModel::onPremiumBannerClicked,
        viewModel::onClosePremiumBanner,
        viewModel::onCreateOrderSuggestionClicked,
        // Flips the view model's flag (OverviewAction's kind 0, built here until its other kinds' screens are in).
        viewModel::onExpandCollapseClicked,
        viewModel::onInfoBannerClicked,
        viewModel::onOrderClicked,
        viewModel::onRefresh,
        viewModel::onStartOrdering,
        Modifier.fillMaxSize(),
  )
}
