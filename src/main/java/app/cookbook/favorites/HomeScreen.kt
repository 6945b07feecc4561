/*
 * Renders the cookbook category overview: a top bar alone when the state is empty, or the full
 * favorites list when there is content. Two view model flows supply the screen state and the
 * paging state, and user actions go back to the view model through callbacks. The snackbar host,
 * the error flag and the scroll-to-top flow are remembered here, so the content view and the
 * notification effect share the same instances across recompositions. Three effects then handle
 * fragment events, navigation and notices, whichever state is shown.
 */
package app.cookbook.favorites

import androidx.compose.material.SnackbarHostState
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
import kotlinx.coroutines.flow.MutableStateFlow
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.design.utils.ViewConfigLocal as LocalFragmentManager
import cookbook.navigation.HandleCookbookCategoryOverviewNavigationEffect
import cookbook.navigation.ShowCookbookCategoryOverviewNotificationEffect
import cookbook.navigation.CategoryOverviewFragmentEffect

/**
 * Callers may pass their own view model; otherwise one comes from the Hilt graph for the current
 * owner.
 */
@Composable
fun HomeScreen(
  viewModel: CookbookCategoryOverviewViewModel = hiltViewModel(),
  navigationController: FragmentInsetsListener,
  onBackPressed: () -> Unit,
) {
  // Collection with lifecycle awareness stops updates while the lifecycle is below started, so no
  // frames are drawn for a hidden screen.
  val viewState by viewModel.state.collectAsStateWithLifecycle()
  val pagingState by viewModel.uiState.collectAsStateWithLifecycle()
  val snackbarHostState = remember { SnackbarHostState() }
  // Set by the notification effect below: an error notice is styled as one.
  val snackbarErrorState = remember { mutableStateOf(false) }
  // Nothing in this function writes this flow; it is handed only to the content view, and remember
  // keeps the same flow across recompositions.
  val shouldScrollToTop = remember { MutableStateFlow(false) }

  // An empty state never receives the snackbar or paging callbacks; only the content view
  // uses them.
  when (val state = viewState) {
    is CookbookViewState.Empty -> RecipeTopBar(
      viewData = state.data,
      onBackPressed = onBackPressed,
      onMorePressed = { viewModel.onMoreMenuClicked() }
    )

    is CookbookViewState.Content -> FavoritesScreen(
      viewData = state.data,
      pagingState = pagingState,
      snackbarState = snackbarHostState,
      snackbarErrorState = snackbarErrorState,
      shouldScrollToTop = shouldScrollToTop,
      onItemRendered = { viewModel.onItemRendered(it) },
      onMorePressed = { viewModel.onMoreMenuClicked() },
      onBackPressed = onBackPressed,
      onSearchBarClicked = { viewModel.onSearchBarClicked() },
      onRetryClicked = { viewModel.onRetryClicked() },
      onLoadNextItems = { viewModel.onLoadNextItems() },
      onRecipeClicked = { recipe, position -> viewModel.onRecipeClicked(recipe, position) },
      onFavoriteClicked = { recipe, position -> viewModel.onFavoriteClicked(recipe, position) },
      onAddToCartClicked = { viewModel.onAddToCartClicked(it) },
    )
  }

  // Both casts throw ClassCastException if the provided local holds another type, which makes this
  // screen require a FragmentActivity host.
  val activity = LocalActivity.current as FragmentActivity
  val fragmentManager = LocalFragmentManager.current as FragmentManager
  CategoryOverviewFragmentEffect(
    lifecycleOwner = LocalLifecycleOwner.current,
    fragmentManager = fragmentManager,
    viewModel = viewModel
  )
  // The view model itself serves as the navigation delegate.
  HandleCookbookCategoryOverviewNavigationEffect(
    delegate = viewModel,
    activity = activity,
    fragmentManager = fragmentManager,
    navigationController = navigationController
  )
  // It gets the same host state and error flag that were given to FavoritesScreen.
  ShowCookbookCategoryOverviewNotificationEffect(
    viewModel = viewModel,
    activity = activity,
    snackbarState = snackbarHostState,
    snackbarErrorState = snackbarErrorState
  )
}
