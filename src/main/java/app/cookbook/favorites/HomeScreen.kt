package app.cookbook.favorites

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cookbook.CookbookCategoryOverviewViewModel
import app.fragment.insets.FragmentInsetsListener
import cookbook.view.CookbookViewState
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.design.utils.ViewConfigLocal as LocalFragmentManager
import cookbook.navigation.HandleCookbookCategoryOverviewNavigationEffect
import cookbook.navigation.ShowCookbookCategoryOverviewNotificationEffect
import cookbook.navigation.CategoryOverviewFragmentEffect

/**
 * Renders the category overview for the view model's state and wires up the effects that handle
 * navigation, fragments and notifications.
 */
@Composable
fun HomeScreen(
  viewModel: CookbookCategoryOverviewViewModel = hiltViewModel(),
  navigationController: FragmentInsetsListener,
  onBackPressed: () -> Unit,
) {
  val viewState by viewModel.state.collectAsStateWithLifecycle()
  val pagerState by viewModel.uiState.collectAsStateWithLifecycle()
  val snackbarHostState = remember { SnackbarHostState() }
  // Held here rather than inside FavoritesScreen so the notification effect below can change the
  // same menu state the content reads.
  val moreMenuVisible = remember { mutableStateOf(false) }

  // An empty state never receives the pager, snackbar or paging callbacks; only the content view
  // uses them.
  when (val state = viewState) {
    is CookbookViewState.Empty -> CookbookCategoryOverviewEmptyView(
      data = state.data,
      onBackClicked = onBackPressed,
      onMoreMenuClicked = { viewModel.onMoreMenuClicked() }
    )

    is CookbookViewState.Content -> FavoritesScreen(
      data = state.data,
      pagerState = pagerState,
      snackbarHostState = snackbarHostState,
      showMoreMenu = moreMenuVisible,
      overviewEvents = viewModel.eventsReadOnly,
      onRecipeItemRendered = { viewModel.onItemRendered(it) },
      onMoreMenuClicked = { viewModel.onMoreMenuClicked() },
      onSearchBarClicked = { viewModel.onSearchBarClicked() },
      onRetryClicked = { viewModel.onRetryClicked() },
      onBackPressed = onBackPressed,
      onLoadNextItems = { viewModel.onLoadNextItems() },
      onAdvertisementClicked = { position, link ->
        viewModel.onAdvertisementClicked(position, link)
      },
      onAdvertisementImpression = { position, link ->
        viewModel.onAdvertisementImpression(position, link)
      },
      onRecipeClicked = { recipe, position -> viewModel.onRecipeClicked(recipe, position) },
      onFavoriteClicked = { recipe, position -> viewModel.onFavoriteClicked(recipe, position) },
      onAddToCartClicked = { viewModel.onAddToCartClicked(it) },
    )
  }

  // These casts throw if the current locals hold another type, so this screen must be hosted in a
  // FragmentActivity with a FragmentManager provided.
  val activity = LocalActivity.current as FragmentActivity
  val fragmentManager = LocalFragmentManager.current as FragmentManager
  CategoryOverviewFragmentEffect(
    eventsProvider = LocalLifecycleOwner.current,
    fragmentManager = fragmentManager,
    viewModel = viewModel
  )
  HandleCookbookCategoryOverviewNavigationEffect(
    homeScreenViewModel = viewModel,
    homeActivity = activity,
    fragmentManager = fragmentManager,
    navigationController = navigationController
  )
  // Gets the snackbar host created above, so notifications appear in the host that FavoritesScreen
  // draws; in the empty state no view shows that host.
  ShowCookbookCategoryOverviewNotificationEffect(
    homeScreenViewModel = viewModel,
    homeActivity = activity,
    snackbarHostState = snackbarHostState,
    showMoreMenu = moreMenuVisible
  )
}
