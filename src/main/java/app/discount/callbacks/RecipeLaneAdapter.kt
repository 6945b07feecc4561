/*
 * Renders single recipes in a paging grid. Small screens get RecipeSheet and every other size gets
 * SearchScaffold, and both forward clicks to onRecipeClicked.
 */
package app.discount.callbacks

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.internal.PagingItemAdapter
import app.recipe2.RecipeModelViewData
import app.windowsize.ScreenSize

/**
 * For recipe lane rendering.
 */
class RecipeLaneAdapter(
    val onRecipeClicked: (RecipeModelViewData) -> Unit,
) : PagingItemAdapter<RecipeModelViewData>(RecipeModelViewData::class) {

    @Composable
    override fun renderItem(
        item: RecipeModelViewData,
        position: Int,
        screenSize: ScreenSize,
        modifier: Modifier,
    ): Unit = when (screenSize) {
        ScreenSize.Small -> RecipeSheet(item, modifier, onRecipeClicked)
        else -> SearchScaffold(item, modifier, onRecipeClicked)
    }

    /**
     * Each recipe gets a new ScrollStateFactory, so it spans one grid cell whatever the scope or
     * item.
     */
    override fun createInitialState(item: RecipeModelViewData): (LazyGridItemSpanScope, Any?) -> GridItemSpan {
        return ScrollStateFactory()
    }
}
