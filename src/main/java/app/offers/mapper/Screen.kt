/*
 * Builds the scratched-offer segment screen. renderScreen gets the view model, collects its state
 * flow and lays out a scaffold: ScaffoldContent supplies the top bar and ItemSlotContent the body,
 * which calls back into renderState. renderState picks an error view, a full-size loading view or
 * the grid, depending on the state's type. renderLoaded wires a CartItemsAdapter whose handlers
 * are all bound to the view model, then passes the loaded state to LazyVerticalGrid through
 * GridContentBuilder. The nested classes turn an item list into index-based functions of the kind
 * a lazy grid takes, and ItemRowContent draws one cell according to its item kind.
 */
package app.offers.mapper

import app.ui.fragment.DeferredAction
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bonus.ui.SeldeNex
import components.AppScaffold
import app.ui.components.showDateMessage
import app.ui.components.ProgressIndicator
import app.windowsize.ScreenSize
import errormapping.ErrorMapper
import kotlinx.coroutines.flow.StateFlow
import app.product.details2.ProductCardClickHandler
import app.cart.ui.CartItemsAdapter
import Xr.ScratchedOfferItem
import Xr.ScratchedOfferSegmentViewModel
import Xr.ScratchedOfferState
import app.ui.theme3.LocalScreenSize

object Screen {
    @Composable
    fun renderScreen(
        viewModel: ScratchedOfferSegmentViewModel = hiltViewModel(),
    ) {
        val configuration = LocalConfiguration.current
        // Width in dp is a key of the remember below, so a rotation or resize that changes it
        // builds a new side-effect object.
        val minFuelForHighPerformance = configuration.screenWidthDp
        val collectScratchedOfferState =
            (viewModel.lazyHolder.value as StateFlow<ScratchedOfferState>).collectAsState()
        // Created here and passed down through ItemSlotContent, so the same scroll state object is
        // reused whenever the grid is shown again.
        val startMonitoringRequests = rememberLazyGridState()
        // Keyed on both the view model and the width, so the object handed to SideEffect always
        // carries the current width.
        val asyncTaskExecutor = remember(viewModel, minFuelForHighPerformance) {
            BaseFragment(
                viewModel = viewModel,
                minFuelForHighPerformance
            )
        }
        // Runs after every successful composition with the current screen width
        SideEffect(asyncTaskExecutor)
        AppScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ScaffoldContent(viewModel)() },
            content = {
                ItemSlotContent(
                    viewModel = viewModel,
                    startMonitoringRequests = startMonitoringRequests,
                    state = collectScratchedOfferState
                )()
            },
        )
    }

    @Composable
    fun renderState(
        state: ScratchedOfferState,
        viewModel: ScratchedOfferSegmentViewModel,
        startMonitoringRequests: LazyGridState,
    ) {
        // The three branches cover Result, Loading and Result2; any other subtype would fail to
        // compile here if ScratchedOfferState is sealed.
        when (state) {
            is ScratchedOfferState.Result -> {
                // Maps the state's throwable to view data for ProgressIndicator; the return
                // callback is remembered per view model so it is not rebuilt on each
                // recomposition.
                val errorViewData = ErrorMapper.mapError(state.throwable)
                val onRetryClicked = remember(viewModel) {
                    DeferredAction(
                        viewModel = viewModel
                    )
                }
                ProgressIndicator(
                    onReturnClicked = onRetryClicked,
                    errorState = errorViewData
                )
            }

            is ScratchedOfferState.Loading -> {
                showDateMessage(modifier = Modifier.fillMaxSize())

            }

            is ScratchedOfferState.Result2 -> {
                renderLoaded(
                    loaded = state,
                    viewModel = viewModel,
                    startMonitoringRequests = startMonitoringRequests,
                )
            }
        }
    }

    @Composable
    fun renderLoaded(
        loaded: ScratchedOfferState.Result2,
        viewModel: ScratchedOfferSegmentViewModel,
        startMonitoringRequests: LazyGridState,
    ) {
        // remember has no keys, so the adapter and its handlers keep the view model they first got
        // for as long as this call stays in the composition.
        val adapterCompose = remember {
            CartItemsAdapter(
                productCardClickHandler = ProductCardClickHandler(
                    viewModel = viewModel
                ),
                productPositionAction = ProductPositionAction(
                    viewModel
                ),
                productActionHandler = ProductActionHandler(
                    viewModel, 0
                ),
                productPositionHandler = NoOpPositionHandler(),
                productFavoriteHandler = ProductFavoriteHandler(
                    viewModel, 0
                ),
                cartActionHandler = ProductActionHandler2(
                    viewModel = viewModel,
                ),
                productActionRouter = ProductActionRouter(
                    viewModel = viewModel,
                ),
                productMappingFunction = OfferMappingFunction(),
            )
        }
        val badgeOffset = LocalScreenSize.current

        // Adaptive columns fit as many 240dp-minimum cells as the width allows; for example, 600dp
        // gives 2 columns, because 600 / 240 = 2.5 rounds down.
        val arrangement = GridCells.Adaptive(240.dp)
        // Rebuilt only when the loaded state object, the adapter or the screen size changes;
        // otherwise the grid gets the same content lambda.
        val contentSlot = remember(loaded, adapterCompose, badgeOffset) {
            GridContentBuilder(
                loaded = loaded,
                adapterCompose = adapterCompose,
                badgeOffset = badgeOffset,
            )
        }
        LazyVerticalGrid(
            columns = arrangement,
            modifier = Modifier.fillMaxSize(),
            state = startMonitoringRequests,
            content = contentSlot,
        )
    }

    class IndexedItemFunction(
        private val action: (Int, Any?) -> Any? ,
        private val items: List<Any?>,
    ) : (Int) -> Any?  {
        /**
         * Looks up the item at the given index and passes both the index and the item to action;
         * an index outside the list throws IndexOutOfBoundsException.
         */
        override fun invoke(identifier: Int): Any? {
            val originalData  = items[identifier]
            return action(
                identifier,
                originalData
            )
        }
    }

    class IndexedItemReducer(
        private val reducer: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
        private val items: List<Any?>,
    ) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
        /**
         * Same lookup as IndexedItemFunction, but the reducer also receives the span scope and
         * returns the cell's GridItemSpan.
         */
        override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
            val attributeData = items[index]
            val attribute = reducer(
                scope,
                index,
                attributeData,
            )
            return attribute
        }
    }

    // Grid items carry no content type
    class ItemKeyLookup(private val items: List<Any?>) : (Int) -> Any? {
        /**
         * Yields null whether or not the item at the offset is null.
         */
        override fun invoke(offset: Int): Any? = items[offset]?.let { productCard ->
            null
        }
    }

    class ItemRowContent(
        private val items: List<ScratchedOfferItem>,
        private val itemRenderer: CartItemsAdapter,
        private val badgeOffset: ScreenSize,
    ) {
        @Composable
        operator fun invoke(scope: LazyGridItemScope, index: Int) {
            // Product cards go through the adapter with their index and the screen size; headers
            // and free-product counts go to their own composables.
            when (val item = items[index]) {
                is ScratchedOfferItem.Product2 -> itemRenderer.renderItem(item.productCard, index, badgeOffset)
                is ScratchedOfferItem.Header -> SeldeNex(item.alvoVanHeaderViewData)
                is ScratchedOfferItem.FreeProductInfo -> ShowEmptyState(item.amountOfFreeProducts)
            }
        }
    }
}
