/*
 * Renders one recipe row of the week menu as a paging item: a padded column with the recipe card,
 * an optional line of matching nutrition tags and an add-to-cart button. The preferred tags are
 * fixed at construction and filtered again for each recipe on every render. All taps and the shown
 * report leave through the constructor callbacks. They carry the item's own idx, not the paging
 * index.
 */
package app.picker.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import app.picker.model.NutritionTagCollectionViewData
import app.picker.model.RecipeWeekMenuModelViewData
import app.promo.RecipeCard
import app.recipe2.RecipeModelViewData
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R

/**
 * A recipe of the week menu: its card (opens it; the heart favours it), the member's preferred nutrition tags that
 * the recipe carries, and the button that puts its ingredients in the cart. Reports the recipe once shown.
 */
internal class WeekMenuDelegate(
    private val preferredNutritionTags: NutritionTagCollectionViewData,
    private val onRecipeClicked: (RecipeModelViewData) -> Unit,
    private val onRecipeShown: (RecipeModelViewData, Int) -> Unit,
    private val onFavoriteClicked: (RecipeModelViewData, Int) -> Unit,
    private val onAddToCart: (RecipeModelViewData) -> Unit,
) : PagingItemAdapter<RecipeWeekMenuModelViewData>(RecipeWeekMenuModelViewData::class) {

    @Composable
    override fun renderItem(item: RecipeWeekMenuModelViewData, index: Int, screenSize: ScreenSize) {
        val recipe = item.recipe
        // The effect is keyed on the recipe id, so the shown report fires when the row enters
        // composition and again if the id changes. A row scrolled out and back in enters
        // composition anew and reports again.
        LaunchedEffect(recipe.id) { onRecipeShown(recipe, item.idx) }
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            RecipeCard(Modifier.fillMaxWidth(), recipe, onRecipeClicked) { onFavoriteClicked(it, item.idx) }
            // A preferred tag is kept when the recipe lists either its rawValue or its label. A
            // tag with rawValue "a" and label "b" matches a recipe tagged "b". Kept tags follow
            // the order of the preferred list.
            val tags = preferredNutritionTags.tags.filter { it.rawValue in recipe.nutritionTags || it.label in recipe.nutritionTags }
            // With no match the tag line is left out rather than drawn empty.
            if (tags.isNotEmpty()) {
                Text(
                    text = tags.joinToString(" · ") { it.label },
                    color = ThemeLocals.colorTheme.current.textSecondary,
                    style = ThemeLocals.typography.current.bodyMedium,
                )
            }
            TextButton(onClick = { onAddToCart(recipe) }) { Text(stringResource(R.string.recipe_detail_add_to_cart)) }
        }
    }

    /**
     * Keying on the recipe id keeps each row's state with its recipe when rows shift.
     */
    override fun getKey(index: Int, item: RecipeWeekMenuModelViewData): Any = item.recipe.id
}
