/*
 * Builds the brand filter screen. FilterScreen collects the view model's UI state, remembers the
 * grid and list scroll states and a list adapter wired to the view model's handlers, and starts a
 * one-time effect. It then lays everything out through FilterConstraintsContent inside
 * BoxWithConstraints. FilterScaffold draws the top bar, whose centred brand title appears only
 * when results exist and the brand header has scrolled away. ActiveFilterChips shows the taxonomy
 * filter row only when filters are present.
 */
package app.brand.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.brand.ProductBrandScreenState
import app.brand.ProductBrandViewModel
import app.brand.actions.ButtonActionHandler
import app.brand.actions.HeaderActionHandler
import app.brand.actions.RevealItemHandler
import app.brand.list.BrandListItemHandler
import app.compose.internal.CompositePagingItemAdapter as CompositeListItemLayoutProvider
import app.filter.ui3.TaxonomyFilterRow
import favorites.ui2.FavoritesBottomSheetLauncher
import app.helpers.TextNormalizer
import app.lane.ui.LoadMoreAdapter
import app.list.position.ItemRelativeHandler
import app.listing.CarouselComponentViewData
import app.product.actions.FilterButtonHandler
import app.product.actions.ResultFavoriteHandler
import app.product.actions.SwipeableFilableItemsActionHandler
import app.product.actions.SwipeableFilableItemsActionHandler2
import app.ui.components.NavigationBackButton
import app.ui.components.NavigationTopBar
import app.ui.theme3.LocalScreenSize
import shop.viewdata.TaxonomyFilterViewData

@Composable
fun ActiveFilterChips(state:ProductBrandScreenState,lazyListState: LazyListState,onChipClick: (TaxonomyFilterViewData) -> Unit){
    // With no taxonomy filters nothing is composed here.
    if (state.taxonomyFilters.isNotEmpty()) {
        // Keyed on the callback, so the same lambda is returned until the caller passes a
        // different one.
        val function1 = remember(onChipClick) {
            onChipClick
        }
        TaxonomyFilterRow(listState = lazyListState, taxonomyList = state.taxonomyFilters, onTaxonomyClick = function1)
    }
}

@Composable
fun FilterScreen(
    viewModel: ProductBrandViewModel = hiltViewModel(),
    productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
    onNavigationDestinationChanged: (Any?) -> Unit,
    onBackPressed: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val screenSize = LocalScreenSize.current

    // Collection pauses while the lifecycle is below STARTED. The State object itself is passed
    // down, so each child reads the current value.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    val lazyGridState = rememberLazyGridState()
    val lazyListState = rememberLazyListState()

    // The adapter is remembered without keys, so it and its handlers are created once on entering
    // composition and keep the first viewModel and focusManager. The trailing LoadMoreAdapter gets
    // loadNextItems as its callback.
    val staggeredAdapter = remember {
        CompositeListItemLayoutProvider(
            *arrayOf(
                CarouselComponentViewData(
                    BrandListItemHandler(viewModel,1),
                    ButtonActionHandler(focusManager,viewModel),
                    HeaderActionHandler(focusManager,viewModel),
                    ItemRelativeHandler(1),
                    FilterButtonHandler(viewModel,1),
                    RevealItemHandler(viewModel),
                    ResultFavoriteHandler(viewModel,1),
                    SwipeableFilableItemsActionHandler(viewModel, 2), SwipeableFilableItemsActionHandler2(viewModel,2)
                ), LoadMoreAdapter(viewModel::loadNextItems)
            )
        )
    }

    // Keyed on Unit, so this runs once on entering composition and is cancelled on leaving. It
    // does not restart if the callbacks or the view model change.
    LaunchedEffect(Unit) {
        Alternative(null,lifecycleOwner,onNavigationDestinationChanged,viewModel,productAddToFavoritesNavigator).invoke()
    }

    // propagateMinConstraints is false, so children are not forced to the box's minimum size. The
    // box scope is passed on to FilterConstraintsContent.
    BoxWithConstraints(modifier = Modifier.fillMaxSize(), propagateMinConstraints = false) {
        FilterConstraintsContent(viewModel,uiState,staggeredAdapter,
            screenSize,
            lazyGridState,lazyListState,focusManager,onBackPressed)(this)
    }
}

@Composable
fun FilterScaffold(state: ProductBrandScreenState,modifier: LazyGridState,onBack:()->Unit){
    NavigationTopBar(
        navigationIcon = { NavigationBackButton(onBack) },
        title = {
            val value = remember {
                // The value is recomputed from layout and scroll reads but only changes when the
                // boolean flips. Example: with the header key absent from visible items and first
                // visible index 3, it is true. At index 0 it is false even if the header is
                // absent.
                derivedStateOf { modifier.layoutInfo.visibleItemsInfo.none { it.key == "BRAND_HEADER_ITEM" } && modifier.firstVisibleItemIndex > 0 }
            }
            val state2 = state.resultCount != 0
            val value2 = state2 && value.value
            if (value2) {
                // This is reached only when resultCount is nonzero and the derived check holds.
                // The brand is shown with its first letter capitalised, centred, on a single line.
                Text(
                    TextNormalizer.capitalizeFirst(state.brand),
                    Modifier.Companion.fillMaxWidth(1.0F),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    )
}
