package app.productlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cart.ui.ProductCarouselDelegate
import app.filterable.BaseProductFilterScreenState
import app.filterable.BaseProductFilterViewModel
import app.model.basket.ResponsiveProductCardViewData
import app.navigation7.NavigationAction
import app.paging.PagingResult
import app.ui.theme3.ThemeLocals
import app.errormapping.toErrorCode
import app.filter.QuickFilterLane
import filter.QuickFilterViewData
import app.ui.components.ProgressIndicator
import app.util.result.ApiError
import androidx.compose.foundation.layout.fillMaxWidth
import app.windowsize.ScreenSize
import app.label.text.UiText
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import app.design.utils.resources
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import favorites.ui2.FavoritesBottomSheetLauncher
import kotlinx.coroutines.flow.distinctUntilChanged
import app.cart.ui2.CartItemsContent
import app.recipe2.RecipesLaneViewData
import app.search2.SortOrder

/**
 * A product filter screen's list: the header, its quick filters and the tabs, then its result pages as product cards
 * (cards per row from the screen's layout grid, a card spanning four of its columns) and a recipe lane among them as a row; while no page
 * holds items, a spinner for the first load, the error with its retry, or the empty content. The view model's navigation events go to the caller, except
 * the favorites, which open the favorites sheet; the next page loads when the last card shows. Over the results, the
 * filter and sort buttons and the filter groups open their sheets ([ProductFilterRow], [ProductFilterSheets]); a screen
 * that draws its own sort options passes [showSort] false.
 */
@Composable
fun <T : BaseProductFilterScreenState> ProductListScreen(
    viewModel: BaseProductFilterViewModel<T>,
    productCallbacks: ProductCarouselDelegate,
    gridState: LazyGridState,
    productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
    header: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
    onNavigationDestinationChanged: (NavigationAction) -> Unit,
    emptyContent: @Composable () -> Unit,
    showSort: Boolean = true,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(viewModel) {
        viewModel.events.collect { action ->
            if (action is NavigationAction.FavorizeProduct) {
                productAddToFavoritesNavigator.showFavoritesSheet(action.product.webshopId, lifecycleOwner, viewModel::onSearchResult)
            } else {
                onNavigationDestinationChanged(action)
            }
        }
    }
    val screenSize = ThemeLocals.screenSize.current
    val cardsPerRow = cardsPerRow(screenSize)
    val items = state.filterState.dataOrNull?.data.orEmpty()
    // The next page is asked for once the last loaded item is visible.
    LaunchedEffect(gridState, items.size) {
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .distinctUntilChanged()
            .collect { last ->
                if (last != null && items.isNotEmpty() && last >= items.size && state.filterState is PagingResult.DataState.Idle<*, *>) {
                    viewModel.loadNextItems()
                }
            }
    }
    Column(Modifier.fillMaxSize()) {
        header()
        // The filter and sort buttons and the filter groups (their sheets below).
        ProductFilterRow(state, viewModel, showSort)
        // The quick filters of the results; a tap toggles the chip's filter and loads the first page again.
        val quickFilters = state.visibleFilters.filterIsInstance<QuickFilterViewData>()
        if (quickFilters.isNotEmpty()) {
            QuickFilterLane(quickFilters = quickFilters, onQuickFilterClicked = { viewModel.onFilterClicked(it.firstFilter.rawValue, it.id) })
        }
        val pagingState = state.filterState
        if (items.isEmpty()) {
            tabs()
            // Without cards: a spinner while the first page loads, the error with its retry, else the screen's own content.
            when (pagingState) {
                is PagingResult.NonDataState.Loading -> ProgressIndicator(Modifier.fillMaxWidth())
                is PagingResult.NonDataState.Error<*> -> ProgressIndicator(
                    Modifier.fillMaxWidth(),
                    (pagingState.error as ApiError).toErrorCode(),
                    onRetryClicked = viewModel::loadInitialPage,
                )
                else -> emptyContent()
            }
        } else {
            LazyVerticalGrid(columns = GridCells.Fixed(cardsPerRow), state = gridState) {
                item(span = { GridItemSpan(maxLineSpan) }) { tabs() }
                itemsIndexed(items, span = { _, item ->
                    GridItemSpan(if (item is ResponsiveProductCardViewData) 1 else maxLineSpan)
                }) { index, item ->
                    if (item is ResponsiveProductCardViewData) {
                        LaunchedEffect(item) { viewModel.onItemBound(item) }
                        productCallbacks.ProductCard(item, index, screenSize, Modifier)
                    } else if (item is UiText) {
                        // A section's title.
                        Text(item.resolve(resources()), Modifier.fillMaxWidth().padding(LocalSpacing.current.large), style = LocalTypography.current.headline)
                    } else if (item is RecipesLaneViewData) {
                        // A lane of recipes for the searched term: a recipe opens its page, the lane's link the recipe
                        // search for the term.
                        CartItemsContent(
                            Modifier.fillMaxWidth().padding(vertical = LocalSpacing.current.medium),
                            item,
                            onItemShown = { _, _, _ -> },
                            onClickItem = { recipe, _, _ -> viewModel.events.post(NavigationAction.RecipeDetails2(recipe.id)) },
                            onClickShowAll = { _, _ ->
                                viewModel.events.post(NavigationAction.RecipeSearch(state.searchArgs.searchTerm, SortOrder.MOST_RELEVANT.name))
                            },
                            onItemSelected = null,
                            onAddToCartClicked = {},
                        )
                    }
                }
            }
        }
    }
    ProductFilterSheets(state, viewModel)
}

/** Product cards in one row of a screen of [screenSize]: a card spans four columns of its layout grid. */
fun cardsPerRow(screenSize: ScreenSize): Int = (screenSize.getGrid().columns / 4).coerceAtLeast(1)
