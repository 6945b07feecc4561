/*
 * Lays out a result screen around a view model's state: the state is collected once, and the view
 * model is checked for being a product filter view model. The filter row above the grid and the
 * filter sheets after the Scaffold appear only when that check passes, and both get the same
 * collected state. Otherwise only the action content and the grid show.
 */
package app.framework.search.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.filterable.BaseProductFilterScreenState
import app.filterable.BaseProductFilterViewModel
import app.productlist.ProductFilterRow
import app.productlist.ProductFilterSheets
import app.productlist.cardsPerRow
import app.ui.theme3.LocalScreenSize
import checkout.CheckoutViewModel
import filter.FilterScreenState

/**
 * A filterable result screen: [bodyContent] as its top bar, [backButtonContent] as its snackbar host, then the
 * filter and sort buttons (their sheets) of a product list's [viewModel], [actionContent] and the results grid
 * that [onAction] fills.
 */
@Composable
fun FilterContent(
    viewModel: CheckoutViewModel<FilterScreenState>,
    actionContent: @Composable () -> Unit,
    onAction: LazyGridScope.() -> Unit,
    lazyGridState: LazyGridState,
    backButtonContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
) {
    // Collected with the lifecycle, so updates stop while the screen is below its started state;
    // each new value recomposes the row and the sheets.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The type argument is erased at runtime, so as? only checks the class; the state casts below
    // throw if such a view model's state is not a BaseProductFilterScreenState.
    @Suppress("UNCHECKED_CAST")
    val productList = viewModel as? BaseProductFilterViewModel<BaseProductFilterScreenState>
    Scaffold(topBar = bodyContent, snackbarHost = backButtonContent) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            if (productList != null) ProductFilterRow(state as BaseProductFilterScreenState, productList, true)
            actionContent()
            LazyVerticalGrid(
                columns = GridCells.Fixed(cardsPerRow(LocalScreenSize.current)),
                state = lazyGridState,
                content = onAction,
            )
        }
    }
    if (productList != null) ProductFilterSheets(state as BaseProductFilterScreenState, productList)
}
