/*
 * Renders a recipe as a titled card with a fixed week-menu label, the recipe image on top, and a
 * click that passes the recipe back.
 */
package app.cooking.composables

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.promo.titledCard as TitledCard
import app.recipe2.RecipeModelViewData
import app.label.text.ResourceString
import lane.item.LaneLabel

@Composable
fun RecipeCard(
    modifier: Modifier,
    recipe: RecipeModelViewData,
    onClick: (RecipeModelViewData) -> Unit,
) {
    val cardViewData = recipe.toRecipeCard()
    val cardLabel = remember { LaneLabel.Filled(ResourceString(R.string.home_lane_weekmenu_label)) }

    TitledCard(
        modifier = modifier,
        title = cardViewData.title,
        subtitle = cardLabel,
        onClick = remember(onClick, recipe) { { onClick(recipe) } },
        topContent = { LaneCardImageContent(Modifier, recipe) },
    )
}
