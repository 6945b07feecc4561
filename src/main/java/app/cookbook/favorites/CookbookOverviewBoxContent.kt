/*
 * Lays out the overview as an adaptive vertical grid and starts a coroutine that scrolls that grid
 * to the top when the visibility flow emits true. The same LazyGridState goes to the collector and
 * to the grid, so the scroll acts on the grid on screen. The grid's content block is a
 * CookbookGridContent, kept across recompositions and rebuilt only when one of its inputs changes.
 */
package app.cookbook.favorites

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cookbook.view.CookbookCategoryOverviewViewData
import kotlinx.coroutines.flow.Flow
import app.compose.internal.PagingItemAdapter
import app.paging.PagingResult
import app.util.result.RequestError
import app.windowsize.ScreenSize

internal class CookbookOverviewBoxContent(
    private val visibleFlow: Flow<Boolean>,
    private val gridState: LazyGridState,
    private val title: String,
    private val theme: CookbookCategoryOverviewViewData,
    private val onSearchClick: () -> Unit,
    private val stateHolder: PagingResult<CookbookCategoryViewData, RequestError>,
    private val items: PagingItemAdapter<CookbookListItemViewData>,
    private val screenSize: ScreenSize,
    private val onRetry: () -> Unit,
    private val onCategoryClick: (CookbookCategoryViewData) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Keyed on Unit, the effect starts once when this enters composition and is cancelled when
        // it leaves; a later change to visibleFlow or gridState does not restart it.
        LaunchedEffect(Unit) {
            CookbookOverviewCollector(visibleFlow, gridState).invoke()
        }

        // Adaptive fits as many columns of at least 240dp as the width allows, e.g. a 600dp wide
        // grid gets two columns of about 300dp each.
        val columns = GridCells.Adaptive(240.dp)
        val modifier = Modifier.fillMaxSize()
        // Using every captured value as a key gives the grid the same content lambda between
        // recompositions and a fresh one as soon as any input changes.
        val content = remember(
            scope,
            title,
            theme,
            onSearchClick,
            stateHolder,
            items,
            screenSize,
            onRetry,
            onCategoryClick
        ) {
            CookbookGridContent(
                topBarTitle = title,
                boxScope = scope,
                cookbookState = stateHolder,
                gridItems = items,
                screenSize = screenSize,
                onRetry = onRetry,
                onCategoryClick = onCategoryClick,
                colors = theme,
                onSearchClick = onSearchClick
            )
        }
        LazyVerticalGrid(
            columns = columns,
            modifier = modifier,
            state = gridState,
            content = content
        )
    }
}
