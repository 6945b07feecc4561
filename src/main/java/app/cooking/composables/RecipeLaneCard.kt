/*
 * Shows the week menu lane as a titled card. Its title is a fixed string resource, and its
 * subtitle is a plural chosen by quantity, independent of how many recipes are passed. The card
 * body is a collage of image lists from the first four recipes, sized from the card's constraints.
 */
package app.cooking.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.label.text.QuantityString
import app.label.text.ResourceString
import lane.item.LaneLabel as ActionComponentViewData
import app.recipe2.RecipeModelViewData
import garviro.garviRo
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.design.utils.unpackSize
import app.promo.titledCard as LaneCardItem
import app.cooking.composables.WeekMenuComposables
import com.eldevex.albertheijn.R

@Composable
fun RecipeLane(
    recipes: List<RecipeModelViewData>,
    quantity: Int,
    onClick: () -> Unit
) {
    LaneCardItem(
        title = ActionComponentViewData.Filled(ResourceString(R.string.all_this_week_menu, null)),
        subtitle = ActionComponentViewData.Filled(
            QuantityString(
                R.plurals.all_edit_weekmenu_edit_order_item_subtitle,
                quantity,
                null
            )
        ),
        onClick = onClick
    ) {
        // remember keyed on recipes rebuilds the derived state when a different list is passed,
        // and take(4) caps the collage at four image lists.
        val images by remember(recipes) {
            derivedStateOf {
                recipes.take(4).map { it.images }
            }
        }
        // The second value unpacked from constraints becomes maxCollageHeight, so the collage is
        // bounded by that dimension.
        val maxWidth = unpackSize(constraints).second
        garviRo(
            modifier = Modifier,
            items = images,
            maxCollageHeight = maxWidth,
            gridContentPadding = SpacingLocal.current.collageSpacing(),
            content = WeekMenuComposables.emptyStateLambda,
            onBindItem = WeekMenuComposables.garviRoLambda
        )
    }
}
