/*
 * Grid counterpart of the column content: the banner and, when there are recently shopped entries,
 * the overview row each fill a whole grid line, while each category becomes one cell.
 */
package app.cookbook.overview

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import cookbook.view2.CookbookViewData
import cookbook.view2.CookbookItem

class CookbookGridContent(
    val state: CookbookViewData,
    val onRetry: () -> Unit,
    val onSearch: () -> Unit,
    val onBrowse: () -> Unit,
    val onCategoryClick: (CookbookItem.RecipeCategoryViewData) -> Unit,
) : (LazyGridScope).() -> Unit {
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            // Using maxLineSpan makes this item span the full line whatever the grid's column
            // count.
            item(span = { GridItemSpan(maxLineSpan) }) {
                GridBannerItem(state, onRetry, onSearch)
            }

            if (state.recentlyShopped.count > 0) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    GridFooterItem(state, onBrowse)
                }
            }

            items(
                count = state.categories.size,
                contentType = IndexedItemMapper({ null }, state.categories),
                itemContent = GridRecipeItem(
                    categories = state.categories,
                    onCategoryClick = onCategoryClick,
                ),
            )
        }
    }
}
