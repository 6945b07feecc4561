/*
 * Grid banner cell that renders SectionList with the given state and the retry and search
 * callbacks, as the column banner does.
 */
package app.cookbook.overview

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import cookbook.view2.CookbookViewData

@Composable
internal fun LazyGridItemScope.GridBannerItem(
    state: CookbookViewData,
    onRetry: () -> Unit,
    onSearch: () -> Unit,
) {
    SectionList(
        state = state,
        onRetry = onRetry,
        onSearch = onSearch,
    )
}
