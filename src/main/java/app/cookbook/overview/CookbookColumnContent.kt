/*
 * Lays out the cookbook overview as a lazy column from one state snapshot: a banner row first,
 * then a recently shopped row when it has entries, then one row per category. The class itself is
 * the LazyListScope builder lambda, and it only forwards its callbacks to the row composables.
 */
package app.cookbook.overview

import androidx.compose.foundation.lazy.LazyListScope
import cookbook.view2.CookbookViewData
import cookbook.view2.CookbookItem

class CookbookColumnContent(
    val state: CookbookViewData,
    val onRetry: () -> Unit,
    val onSearch: () -> Unit,
    val onBrowse: () -> Unit,
    val onCategoryClick: (CookbookItem.RecipeCategoryViewData) -> Unit,
) : (LazyListScope).() -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                ColumnBannerItem(state, onRetry, onSearch)
            }

            // With a count of zero no recently shopped row is added, so categories follow the
            // banner directly.
            if (state.recentlyShopped.count > 0) {
                item {
                    ColumnFooterItem(state, onBrowse)
                }
            }

            items(
                count = state.categories.size,
                contentType = IndexedItemMapper({ null }, state.categories),
                itemContent = ColumnRecipeItem(
                    categories = state.categories,
                    onCategoryClick = onCategoryClick,
                ),
            )
        }

    }
}
