/*
 * Shows a category's products in a lazy grid under an app bar, with separate loading and error
 * screens. ProductsRoute gets a view model, collects its state and wraps the view model in handler
 * objects. ProductsContent picks a screen by the state's type, and ListContent lays out the grid.
 * The app bar reports its measured height back into ProductsRoute's saved state. That height pads
 * the top of the grid and, together with the scroll position, sets a flag that goes to the header
 * and hides or shows the app bar.
 */
package app.productgrid

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.welvitra.AppBar
import app.welvitra.AppBarTitle
import app.bonus.category.BonusCategoryViewModel
import app.viewdata2.CategoryState
import app.alvovan.AlvoVanCardDelegate
import app.cart.ui.CartItemsAdapter
import app.ui.components.AppieSurface
import app.ui.components.ProgressIndicator
import app.ui.components.TopBar
import app.design.utils.rememberIntToDp
import app.design.utils.resources
import app.ui.theme3.ThemeLocals
import app.ui.theme3.LocalScreenSize
import app.bonus.card.DiscountEvent
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

@Composable
fun ProductsRoute(viewModel: BonusCategoryViewModel? = null, onBackClicked: () -> Unit = {}) {
    // A null viewModel is the one of the hosting fragment. The view model has no back event: the
    // host passes what back does.
    val model = viewModel ?: hiltViewModel()
    // Reading the configuration here recomposes the route when the width changes, so the
    // SideEffect below passes each new width after the recomposition is applied.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Each new state emitted by the view model recomposes the whole screen.
    val viewState by model.stateFlow.collectAsState()
    // The same grid state feeds both the grid and the derived flag below, so scrolling drives the
    // app bar.
    val listState = rememberLazyGridState()
    // This is the app bar's height as reported by its onSizeChanged, and it survives configuration
    // changes. While it is 0, the offset can never be below it, so the flag is false and the app
    // bar shows until its height is measured.
    var topBarHeight by rememberSaveable { mutableIntStateOf(0) }
    val isBottomNavigationVisible by remember {
        derivedStateOf {
            // For example, with a height of 150, an offset of 100 on the first item gives true and
            // the app bar is hidden. An offset of 160, or any later first item, gives false.
            listState.firstVisibleItemIndex == 0 &&
                listState.firstVisibleItemScrollOffset < topBarHeight
        }
    }
    // Keeps the view model informed of the current screen width.
    SideEffect { model.setValue(screenWidthDp) }
    // The taps go to the view model's handlers (cart calls and the events the host opens).
    ProductsContent(viewState, listState, isBottomNavigationVisible, topBarHeight,
        remember(model) { ProductClickHandler(model) }, remember(model) { ProductUpdateHandler(model) },
        remember(model) { ProductSelectHandler(model) },
        remember(model) { ProductLongPressHandler(model) }, remember(model) { AlvoVanClickHandler(model) },
        remember(model) { AlvoVanUpdateHandler(model) }, onBackClicked,
        remember(model) { ReloadHandler(model) },
        remember(model) { KeyFactory2(model) },
        { topBarHeight = it })
}

@Composable
fun ProductsContent(
    viewState: CategoryState,
    listState: LazyGridState,
    isBottomNavigationVisible: Boolean,
    topBarHeight: Int,
    onProductClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onMinusClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPlusClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onFavoriteSwipe: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onAlvoVanClick: (ItemRelativePosition, DiscountEvent) -> Unit,
    onAlvoVanImpression: (ItemRelativePosition, DiscountEvent) -> Unit,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    itemRelativePosition: (Int, Any) -> ItemRelativePosition,
    onTopBarHeightChange: (Int) -> Unit,
) {
    // Loading is matched as a single object, and the other two states are matched by type.
    when (viewState) {
        is CategoryState.SuccessState -> ListContent(viewState, listState, isBottomNavigationVisible,
            topBarHeight, onProductClick, onMinusClick, onPlusClick, onFavoriteSwipe,
            onAlvoVanClick, onAlvoVanImpression, onBackClick, itemRelativePosition,
            onTopBarHeightChange)
        // The loading screen ignores every callback.
        CategoryState.LoadingState -> ProgressIndicator(Modifier.fillMaxSize())
        is CategoryState.ErrorState -> ErrorState(viewState, onBackClick, onRetryClick)
    }
}

@Composable
fun ListContent(
    viewState: CategoryState.SuccessState,
    listState: LazyGridState,
    isBottomNavigationVisible: Boolean,
    topBarHeight: Int,
    onProductClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onMinusClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPlusClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onFavoriteSwipe: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onAlvoVanClick: (ItemRelativePosition, DiscountEvent) -> Unit,
    onAlvoVanImpression: (ItemRelativePosition, DiscountEvent) -> Unit,
    onBackClick: () -> Unit,
    itemRelativePosition: (Int, Any) -> ItemRelativePosition,
    onTopBarHeightChange: (Int) -> Unit,
) {
    val screenSize = LocalScreenSize.current
    // The delegate is built only once, with no keys, so it keeps the callbacks from the first
    // composition of ListContent.
    val productsContentItem = remember {
        // Three of the adapter's handler slots get no-op lambdas. Note that the plus handler comes
        // before the minus handler in the adapter's argument order.
        ProductGridItemDelegate(
            CartItemsAdapter(
                onProductClick,
                onPlusClick,
                onMinusClick,
                { _, _ -> },
                onFavoriteSwipe,
                { _, _ -> },
                { _, _ -> },
                itemRelativePosition,
            ),
            AlvoVanCardDelegate(onAlvoVanClick, onAlvoVanImpression, itemRelativePosition),
        )
    }

    // The grid has 240 fixed columns, so an item's width is its span out of 240. For example, a
    // span of 120 takes half a row. The top padding reserves the app bar's measured height,
    // converted to dp.
    LazyVerticalGrid(
        columns = GridCells.Fixed(240),
        modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.statusBars),
        state = listState,
        contentPadding = PaddingValues(
            top = topBarHeight.rememberIntToDp(),
        ),
    ) {
        // The header always fills a whole row.
        item(span = { GridItemSpan(maxLineSpan) }) {
            // The header gets the same flag that hides the app bar, so the two switch in opposite
            // directions.
            renderBonusHeader(viewState.categoryTitle, ThemeLocals.colors.current.onSurface,
                isBottomNavigationVisible)
        }
        // Items are keyed by their position in the list, and both the span and the rendering are
        // taken from the delegate for the current screen size.
        itemsIndexed(
            viewState.items,
            key = { index, _ -> index },
            span = { _, item -> GridItemSpan(productsContentItem.getSpan(item, screenSize)) },
        ) { index, item ->
            productsContentItem.render(item, index, screenSize)
        }
    }

    // The title is resolved against the resources on every composition. The app bar's size changes
    // go back to ProductsRoute, where they update the grid's padding.
    AppBar(
        appBarTitle = AppBarTitle.DefaultTitle(
            AnnotatedString(viewState.categoryTitle.resolve(resources())),
        ),
        visible = !isBottomNavigationVisible,
        onSizeChanged = onTopBarHeightChange,
        onBackPressed = onBackClick,
    )
}

/**
 * On error, the screen shows the error state's progress indicator state with a retry action. The
 * retry goes to ReloadHandler, and the back button goes to the host's callback.
 */
@Composable
fun ErrorState(
    viewState: CategoryState.ErrorState,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
) = AppieSurface(
    modifier = Modifier.statusBarsPadding().fillMaxSize(),
    topBar = {
        TopBar(
            title = { ContentRenderer(viewState)() },
            navigationIcon = { ActionButtonContent(onBackClick)() },
        )
    },
) { padding ->
    ProgressIndicator(Modifier.padding(padding).fillMaxSize(), viewState.progressIndicatorState, onRetryClick)
}
