package app.blocks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.product.details.ProductDetailFavoriteRecipesLaneContent
import app.recipe2.RecipeModelViewData
import recipecard.ItemCard
import ui.event.UiEvent

/**
 * One recipe card of the product page's recipes lane (the decompiled body's change flags and remembered groups are
 * the Compose compiler's; written as the composable the lane calls per row).
 */
class RecipeItemRowContent(
    val state: ProductDetailFavoriteRecipesLaneContent,
    val onEvent: (UiEvent) -> Unit,
    val label: String
) {

    @Composable
    operator fun invoke(
        index: Int,
        recipeItem: RecipeModelViewData,
        modifier: Modifier,
    ) {
        val imageLoader = state.recipesLaneViewData.showAddToCart
        val currentOnEvent = onEvent
        // Rebuilt when onEvent, recipeItem or index changed; otherwise the remembered action is reused.
        val onEdit = remember(currentOnEvent, recipeItem, index) {
            RecipeItemEditAction(
                currentOnEvent,
                recipeItem,
                label,
                index
            )
        }
        // Delete depends on the same inputs as edit.
        val onDel1 = remember(currentOnEvent, recipeItem, index) {
            RecipeItemDeleteAction(
                currentOnEvent,
                recipeItem,
                label,
                index
            )
        }
        // Swap captures only onEvent and recipeItem, so an index change alone keeps the remembered action.
        val onSwap = remember(currentOnEvent, recipeItem) { RecipeItemSwapAction(recipeItem, currentOnEvent) }
        // Stored once and never rebuilt, because NoOpAction depends on nothing.
        val onClick = remember { NoOpAction }
        ItemCard(
            imageLoader = imageLoader,
            recipeModel = recipeItem,
            onEditClick = onEdit,
            onDeleteClick = onDel1,
            onSwapClick = onSwap,
            onClick = onClick,
        )
    }
}
