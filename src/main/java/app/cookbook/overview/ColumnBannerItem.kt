/*
 * Banner row of the column layout: inside a lazy list item it renders SectionList with the given
 * state and the retry and search callbacks.
 */
package app.cookbook.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cookbook.view2.CookbookViewData

@Composable
internal fun LazyItemScope.ColumnBannerItem(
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
