/*
 * Each recipe card in a lazy list is drawn through this object, which is invoked with the item
 * scope. After layout it writes the card's measured height into the shared state, and it applies
 * the card's alpha from the given state.
 */
package app.recipe.ui4

import app.cart.ui3.RecipeCard
import app.recipe.viewdata.RecipeDetailViewData
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned

class PageItem(
    val page: RecipeDetailViewData,
    val onClick: () -> Unit,
    val state: MutableIntState,
    val alpha: State<Float>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The alpha is read inside the graphicsLayer block, so a change to it updates the layer
        // without recomposing the card.
        val cardModifier = Modifier
            .onGloballyPositioned { coords ->
                state.intValue = coords.size.height
            }
            .graphicsLayer { this.alpha = this@PageItem.alpha.value }
        RecipeCard(
            modifier = cardModifier,
            recipe = page,
            onClick = onClick,
        )
    }
}
