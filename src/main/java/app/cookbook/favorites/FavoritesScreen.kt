/*
 * Lays out the cookbook category overview: a Scaffold whose top bar, snackbar host and paged list
 * body are drawn by other composables from the view data and paging state passed in. User actions
 * leave only through the callback parameters. The screen itself holds just the list scroll state,
 * a derived scrolled flag for the top bar, and a remembered adapter that maps list items to their
 * row delegates.
 */
package app.cookbook.favorites

import app.compose.internal.CompositePagingItemAdapter as CompositeItemAdapter
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import cookbook.view.CookbookCategoryOverviewViewData
import kotlinx.coroutines.flow.MutableStateFlow
import app.paging.PagingResult
import app.recipe2.RecipeModelViewData
import app.recipes.LoadMoreItem
import app.util.result.ApiError
import app.telvorio.list.ScratchCardListItem
import app.ui.items.ClickHandler
import app.ui.items.FavoriteClickHandler
import app.ui.items.RecipeDelegate as RecipeItem
import app.ui.theme3.ThemeLocals
import androidx.compose.ui.platform.LocalContext

@Composable
fun FavoritesScreen(
  viewData: CookbookCategoryOverviewViewData,
  pagingState: PagingResult<Any, ApiError>,
  snackbarState: SnackbarHostState,
  snackbarErrorState: MutableState<Boolean>,
  shouldScrollToTop: MutableStateFlow<Boolean>,
  onItemRendered: (item: Any) -> Unit,
  onMorePressed: () -> Unit,
  onBackPressed: () -> Unit,
  onSearchBarClicked: () -> Unit,
  onRetryClicked: () -> Unit,
  onLoadNextItems: () -> Unit,
  onRecipeClicked: (recipe: RecipeModelViewData, index: Int) -> Unit,
  onFavoriteClicked: (recipe: RecipeModelViewData, index: Int) -> Unit,
  onAddToCartClicked: (id: Long) -> Unit
) {
  val itemEnvironment = ThemeLocals.LocalScreenSize.current
  // The title is resolved against the current resources on each composition.
  val title = viewData.title.resolve(LocalContext.current.resources)
  val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarState)
  val listState = rememberLazyListState()
  // derivedStateOf makes readers recompose only when the flag flips, not on every scroll. For
  // example, index 0 gives false and index 1 gives true.
  val isScrolled = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
  // The adapter is built once and kept across recompositions with no keys, so its handlers keep
  // the callbacks from the first composition.
  val items = remember {
    // The adapter holds three delegates: a load-more row that calls onLoadNextItems, recipe rows,
    // and scratch-card rows.
    CompositeItemAdapter(
      LoadMoreItem(onLoadNextItems),
      // The overview's list holds no advertisement (the delegate does not load one for the overviews).
      RecipeItem(
        ClickHandler { recipe, index -> onRecipeClicked(recipe, index) },
        FavoriteClickHandler { recipe, index -> onFavoriteClicked(recipe, index) },
        { recipe -> onAddToCartClicked(recipe.id) }
      ),
      ScratchCardListItem()
    )
  }
  // The Scaffold gets the snackbarState passed in through scaffoldState, so snackbars shown by the
  // caller appear here.
  Scaffold(
    scaffoldState = scaffoldState,
    topBar = { CookbookOverviewTopBar(title, viewData, onMorePressed, onBackPressed, isScrolled.value) },
    snackbarHost = { CookbookSnackbarHost(snackbarState, snackbarErrorState) }
  ) { paddingValues ->
    CookbookOverviewContent(
      paddingValues = paddingValues,
      shouldScrollToTop = shouldScrollToTop,
      listState = listState,
      title = title,
      viewData = viewData,
      onSearchBarClicked = onSearchBarClicked,
      pagingState = pagingState,
      items = items,
      itemEnvironment = itemEnvironment,
      onRetryClicked = onRetryClicked,
      onItemRendered = onItemRendered
    )
  }
}
