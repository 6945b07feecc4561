/*
 * Builds the recipe search screen around CookbookViewModel. It collects the view model's flows as
 * lifecycle-aware state and wraps view-model methods as callbacks for the list item delegates. It
 * then passes this state to SearchResults under a top bar that stacks searchBar over
 * QuickFilterRow. The top bar's height, offset and collapsed flag are shared between SearchResults
 * and onTopBarScroll, which shifts the bar by nested-scroll deltas. After the surface is laid out,
 * the lifecycle, navigation, sheet and snackbar effects run with the same view model.
 */
package app.cookbook.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.hilt.fragment3.CookbookViewModel
import app.fragment.insets.FragmentInsetsListener
import app.ui.components.AppieSurface
import app.feature.recipesearch.HandleRecipeSearchNavigationEffect as HandleNavigationEffect
import app.feature.recipesearch.ShowRecipeSearchNotificationEffect as handleSnackbarEffect
import app.feature.recipesearch.LifecycleEffect as observeEffect
import app.compose.internal.CompositePagingItemAdapter as CompositeListItemLayoutProvider
import app.design.utils.ScrollConfigLocal as LocalFragmentActivity
import androidx.fragment.app.FragmentActivity
import app.design.utils.ViewConfigLocal as LocalFragmentManager
import app.design.utils.rememberScrollConnection
import app.ui.items.AdvertisementDelegate
import app.ui.items.ClickHandler
import app.ui.items.FavoriteClickHandler
import app.recipes.LoadMoreItem as LoadMoreDelegate
import app.ui.render.NotificationSnackbarHost as SearchSnackbarHost
import app.ui.items.RecipeDelegate
import app.ui.items.SearchTermClickHandler
import app.ui.items.SearchTermDelegate
import app.ui.items.ItemClickDelegate
import app.telvorio.list.ScratchCardListItem
import app.ui.theme3.ThemeLocals
import app.content2.showSearchSheet
import app.search5.RecipeSearchType

@Composable
fun searchScreen(
    viewModel: CookbookViewModel = hiltViewModel(),
    navigationController: FragmentInsetsListener,
    onBackPressed: () -> Unit
) {
    val searchState by viewModel.searchState.collectAsStateWithLifecycle()
    val internalSearchState by viewModel.internalSearchState.collectAsStateWithLifecycle()
    val recipesState by viewModel.recipes.collectAsStateWithLifecycle()
    val recentSearchesRecipesState by viewModel.recentSearchRecipes.collectAsStateWithLifecycle()
    // isRefreshing reads false until its flow first emits. Like the other collectors, collection
    // pauses while the lifecycle is below STARTED.
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle(false)

    // The host state and the visibility flag are remembered once. They are handed both to
    // SearchSnackbarHost and to handleSnackbarEffect, so the effect drives the host the user sees.
    val snackbarHostState = remember { SnackbarHostState() }
    val isSnackbarVisible = remember { mutableStateOf(false) }
    // Both lookups fail fast: the cast throws if the local holds something other than a
    // FragmentActivity, and checkNotNull throws if the local is null.
    val activity = LocalFragmentActivity.current as FragmentActivity
    val fragmentManager = checkNotNull(LocalFragmentManager.current)
    val lifecycleOwner = LocalLifecycleOwner.current
    val screenConfig = ThemeLocals.LocalScreenSize.current

    // Each method reference is remembered per viewModel, so the delegates built below receive the
    // same callback instances across recompositions.
    val onLoadMoreRecipes = remember(viewModel) { viewModel::onLoadNextItems }
    val onAdvertisementClicked = remember(viewModel) { viewModel::onAdvertisementClicked }
    val onAdvertisementImpression = remember(viewModel) { viewModel::onAdvertisementImpression }
    val onRecipeClicked = remember(viewModel) { viewModel::onRecipeClicked }
    val onFavoriteClicked = remember(viewModel) { viewModel::onFavoriteClicked }
    val onAddToCartClicked = remember(viewModel) { viewModel::onAddToCartClicked }
    val onRecentSearchTermClicked = remember(viewModel) { viewModel::onRecentSearchTermClicked }
    val onSearchForWhatsInYourFridge = remember(viewModel) { viewModel::onWhatsInYourFridgeClicked }
    val focusController = LocalFocusManager.current

    // Focus is cleared through this lambda when a recent search term is tapped, and the sheets use
    // it too.
    val onClearFocus = remember(focusController) { { focusController.clearFocus() } }
    // The provider and all its delegates are rebuilt whenever internalSearchState changes by
    // equality. They are not rebuilt when only the callbacks would differ.
    val itemLayoutProvider = remember(internalSearchState) {
        CompositeListItemLayoutProvider(
            *arrayOf(
                LoadMoreDelegate(onLoadMoreRecipes),
                ScratchCardListItem(),
                AdvertisementDelegate(onAdvertisementClicked, onAdvertisementImpression),
                RecipeDelegate(
                    ClickHandler(onRecipeClicked),
                    FavoriteClickHandler(onFavoriteClicked),
                    onAddToCartClicked
                ),
                SearchTermDelegate(SearchTermClickHandler(onClearFocus, onRecentSearchTermClicked)),
                ItemClickDelegate(onSearchForWhatsInYourFridge),
            )
        )
    }

    // While recent searches are visible, their list replaces the search results in the content.
    val recipesToDisplay =
        if (searchState.isRecentSearchesVisible) recentSearchesRecipesState else recipesState

    val lazyListState = rememberLazyGridState()

    // rememberSaveable keeps the bar's measured height, offset and collapsed flag across
    // configuration changes.
    val topBarHeight = rememberSaveable { mutableIntStateOf(0) }
    val topBarOffset = rememberSaveable { mutableFloatStateOf(0f) }
    val isTopBarCollapsed = rememberSaveable { mutableStateOf(false) }

    // Moves the top bar along with the scrolled list content
    val onTopBarScroll: (Float) -> Unit = remember(topBarHeight, topBarOffset, isTopBarCollapsed) {
        { delta ->
            val newOffset = (topBarOffset.floatValue + delta)
                .coerceIn(-topBarHeight.intValue.toFloat(), 0f)
            // The offset is clamped to the range from minus the height to zero. With a height of
            // 120 and an offset of -100, a delta of -50 gives -150, which clamps to -120 and
            // collapses the bar. A delta of +30 from there gives -90, which expands it again. With
            // a height of 0 the offset stays 0, and the bar counts as collapsed because 0 <= -0.
            topBarOffset.floatValue = newOffset
            isTopBarCollapsed.value = newOffset <= -topBarHeight.intValue.toFloat()
        }
    }
    // This connection is what SearchResults receives, so list scrolling reaches onTopBarScroll.
    val scrollConnection = rememberScrollConnection(onTopBarScroll)

    // derivedStateOf recomposes readers only when the boolean flips, not on every change of the
    // first visible index.
    val isListScrolled by remember { derivedStateOf { lazyListState.firstVisibleItemIndex > 0 } }
    // The derived state is recreated whenever pagingState changes, and it always yields that
    // current paging state.
    val currentSearchResults by remember(internalSearchState.pagingState) {
        derivedStateOf { internalSearchState.pagingState }
    }

    // The content lambda receives the scaffold padding and forwards it to SearchResults along with
    // the shared top-bar state objects.
    AppieSurface(
        topBar = {
            Column {
                // The list's scrolled flag is passed as isInRecipe, which hides the Default title
                // after scrolling.
                searchBar(
                    searchTopBarType = searchState.topBarType,
                    isInRecipe = isListScrolled,
                    searchQuery = internalSearchState.query.queryString,
                    onQueryChanged = viewModel::onQueryChanged,
                    onClearIconClicked = viewModel::onSearchClearIconClicked,
                    onBackPressed = onBackPressed,
                )
                // The filter row (SearchResultsContent's header): a plain search's filter button with the count of
                // its selected filters, the sort button and the quick filters, while results (not recent searches) show.
                QuickFilterRow(
                    internalSearchState.recipeSearchType == RecipeSearchType.DEFAULT && !searchState.isRecentSearchesVisible,
                    internalSearchState.getPresetFilters().values.sumOf { it.size },
                    internalSearchState.selectedSortOption,
                    internalSearchState.superFilters,
                    remember(viewModel) { FilterButtonHandler(viewModel) },
                    remember(viewModel) { SortOrCollapseHandler(viewModel, 0) },
                    viewModel::onFilterSelected,
                )
            }
        },
        snackbarHost = {
            SearchSnackbarHost(snackbarHostState, isSnackbarVisible.value)
        }
    ) { scaffoldPaddingValues ->
        SearchResults(
            scaffoldPaddingValues,
            isRefreshing,
            topBarHeight,
            scrollConnection,
            topBarOffset,
            lazyListState,
            searchState,
            viewModel,
            recipesToDisplay,
            itemLayoutProvider,
            screenConfig,
            currentSearchResults,
            internalSearchState,
            isTopBarCollapsed
        )
    }

    // These effects are called after the surface in every composition, and each receives the same
    // viewModel and fragment manager.
    observeEffect(lifecycleOwner, fragmentManager, viewModel)
    HandleNavigationEffect(viewModel, activity, fragmentManager, navigationController)
    // The filter and sort sheets the filter row opens.
    showSearchSheet(viewModel, internalSearchState, onClearFocus)
    // The snackbar effect gets the same host state and visibility flag that the snackbarHost slot
    // reads.
    handleSnackbarEffect(viewModel, activity, fragmentManager, snackbarHostState, isSnackbarVisible)
}
