/*
 * Fits the overview into a scaffold body slot: it receives the slot's padding values, wraps the
 * content in a BoxWithConstraints and forwards its ten fields, unchanged, to
 * CookbookOverviewBoxContent together with the box scope.
 */
package app.cookbook.favorites

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cookbook.view.CookbookCategoryOverviewViewData
import kotlinx.coroutines.flow.Flow
import app.compose.internal.PagingItemAdapter
import app.paging.PagingResult
import app.util.result.RequestError
import app.windowsize.ScreenSize

private class CookbookOverviewScaffold(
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
    operator fun invoke(it: PaddingValues) {
        // The box measures its constraints first; its scope, passed on as this, supplies the
        // maxHeight the grid uses for paging.
        BoxWithConstraints(
            modifier = Modifier
        ) {
            // A new box content object is made on each recomposition, but the grid content inside
            // it is still remembered by its own keys, so only changed inputs rebuild it.
            CookbookOverviewBoxContent(
                visibleFlow = visibleFlow,
                gridState = gridState,
                title = title,
                theme = theme,
                onSearchClick = onSearchClick,
                stateHolder = stateHolder,
                items = items,
                screenSize = screenSize,
                onRetry = onRetry,
                onCategoryClick = onCategoryClick
            ).invoke(this)
        }
    }
}
