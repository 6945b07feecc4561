/*
 * Fills a lazy row from a recipe lane state, emitting one row entry per recipe that delegates to
 * ItemRowContent with the full list, the callbacks and that entry's index.
 */
package app.compose.lambdas

import app.home.lanes.RecipesLaneState
import app.recipe2.RecipeModelViewData
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import callbacks.OnBindItem

class RecipeLazyRowBuilder(
    private val recipeState: RecipesLaneState,
    private val onBindItem: OnBindItem<String, RecipeModelViewData, Int, Unit>,
    private val laneTitle: String,
    private val onHeader: OnBindItem<String, RecipeModelViewData, Int, Unit>,
    private val onItemClick: (RecipeModelViewData) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read once, so the items and each entry's content see the same list.
        val recipes = recipeState.items
        scope.itemsIndexed(
            items = recipes,
            key = { index, _ -> index },
        ) { index, _ ->
            ItemRowContent(
                recipes = recipes,
                recipeState = recipeState,
                onBindItem = onBindItem,
                laneTitle = laneTitle,
                onHeader = onHeader,
                onItemClick = onItemClick,
                index = index
            )
        }
    }
}
