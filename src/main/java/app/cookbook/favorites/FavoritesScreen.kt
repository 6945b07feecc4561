package app.cookbook.favorites

import adapters.CompositeItemAdapter
import Uv.AdvertisementItemAdapter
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
import locals.LocalItemEnvironment
import app.paging.PagingResult
import app.recipe2.RecipeModelViewData
import app.recipes.LoadMoreItem
import app.recipes.RecipeItem
import app.util.result.ApiError
import app.telvorio.list.ScratchCardListItem
import uiutils.resources

/**
 * Stateless screen: every piece of state and every callback comes from the caller, so this
 * composable only lays out the top bar, snackbar host and list.
 */
@Composable
fun FavoritesScreen(
  viewData: CookbookCategoryOverviewViewData,
  pagingState: PagingResult<RecipeModelViewData, ApiError>,
  snackbarState: SnackbarHostState,
  snackbarErrorState: MutableState<Boolean>,
  shouldScrollToTop: MutableStateFlow<Boolean>,
  onItemRendered: (item: Any) -> Unit,
  onMorePressed: () -> Unit,
  onBackPressed: () -> Unit,
  onSearchBarClicked: () -> Unit,
  onRetryClicked: () -> Unit,
  onLoadNextItems: () -> Unit,
  onAdvertisementClicked: (index: Int, item: Any) -> Unit,
  onAdvertisementImpression: (index: Int, item: Any) -> Unit,
  onRecipeClicked: (recipe: RecipeModelViewData, index: Int) -> Unit,
  onFavoriteClicked: (recipe: RecipeModelViewData, index: Int) -> Unit,
  onAddToCartClicked: (id: Long) -> Unit
) {
  val itemEnvironment = LocalItemEnvironment.current
  val title = viewData.title.resolve(resources())
  val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarState)
  val listState = rememberLazyListState()
  // derivedStateOf makes the top bar recompose only when the list crosses the first item, not on
  // every scroll offset change.
  val isScrolled = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
  // The adapter is remembered once with no keys, so it keeps the callbacks from the first
  // composition; lambdas passed in later are not picked up.
  val items = remember {
    CompositeItemAdapter(
      LoadMoreItem(onLoadNextItems),
      ScratchCardListItem(),
      AdvertisementItemAdapter(onAdvertisementClicked, onAdvertisementImpression, false),
      RecipeItem(
        { recipe, index -> onRecipeClicked(recipe, index) },
        { recipe, index -> onFavoriteClicked(recipe, index) },
        onAddToCartClicked
      ),
      ScratchCardListItem()
    )
  }
  // The snackbar host state is shared between rememberScaffoldState and the custom snackbarHost so
  // both read the same queue.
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
