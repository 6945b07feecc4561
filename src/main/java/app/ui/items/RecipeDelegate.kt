package app.ui.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import app.promo.RecipeCard
import app.recipe2.IconButtonType
import app.recipe2.RecipeModelViewData
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R

/** A tap on a recipe card at its position in the list. */
class ClickHandler(private val onClick: (RecipeModelViewData, Int) -> Unit) {
    operator fun invoke(recipe: RecipeModelViewData, position: Int) = onClick(recipe, position)
}

/** A tap on a recipe card's heart at its position in the list. */
class FavoriteClickHandler(private val onClick: (RecipeModelViewData, Int) -> Unit) {
    operator fun invoke(recipe: RecipeModelViewData, position: Int) = onClick(recipe, position)
}

/**
 * A recipe of a search result: its card (opens it; the heart favours it) and, when the card's action is
 * [IconButtonType.ADD_TO_CART], the button that puts its ingredients in the cart.
 */
class RecipeDelegate(
    private val onRecipeClicked: ClickHandler,
    private val onFavoriteClicked: FavoriteClickHandler,
    private val onAddToCartClicked: (RecipeModelViewData) -> Unit,
) : PagingItemAdapter<RecipeModelViewData>(RecipeModelViewData::class) {

    @Composable
    override fun renderItem(item: RecipeModelViewData, index: Int, screenSize: ScreenSize) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            RecipeCard(Modifier.fillMaxWidth(), item, { onRecipeClicked(it, index) }) { onFavoriteClicked(it, index) }
            if (item.iconButtonType == IconButtonType.ADD_TO_CART) {
                TextButton(onClick = { onAddToCartClicked(item) }) { Text(stringResource(R.string.recipe_detail_add_to_cart)) }
            }
        }
    }

    override fun getKey(index: Int, item: RecipeModelViewData): Any = item.id
}
