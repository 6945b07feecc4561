/*
 * Shows the transactions as a single-column lazy grid driven by the caller's LazyGridState; the
 * grid's item content is a TransactionsGridContent built from the view state, constraints scope,
 * screen size and view model.
 */
package app.compose.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.windowsize.ScreenSize

@Composable
fun BoxWithConstraintsContent(
    scope: BoxWithConstraintsScope,
    lazyGridState: LazyGridState,
    viewState: State<DorviRelTransactionsViewState>,
    screenSize: ScreenSize,
    viewModel: DorviRelTransactionsViewModel,
) {
    // Keyed on the State holder rather than its value, so the content object is rebuilt only when
    // one of these four references changes.
    val content = remember(viewState, scope, screenSize, viewModel) {
        TransactionsGridContent(viewState, scope, screenSize, viewModel)
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(1),
        state = lazyGridState,
        content = content,
    )
}
