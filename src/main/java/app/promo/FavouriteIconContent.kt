/*
 * Shows one recipe's favourite icon, picking one of two drawables from isFavourite, and makes it
 * clickable only when onClick is not null.
 */
package app.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.clickableItem
import app.recipe2.RecipeModelViewData
import app.ui.theme3.LocalSpacings as LocalDimensions

@Composable
fun FavouriteIconContent(recipe: RecipeModelViewData, isFavourite: Boolean, onClick: ((RecipeModelViewData) -> Unit)?) {
    val iconPadding = Modifier.wrapContentSize().padding(LocalDimensions.current.iconPadding)

    val clickModifier = onClick?.let {
        // Remembered per onClick and recipe, so the click lambda stays the same across
        // recompositions until either one changes.
        val handleClick = remember(onClick, recipe) { { onClick(recipe) } }
        Modifier.clickableItem(handleClick)
    }

    val iconRes = if (isFavourite) {
        painterResource(2131231933)
    } else {
        painterResource(2131231932)
    }

    Image(
        painter = iconRes,
        contentDescription = null,
        modifier = iconPadding.then(clickModifier ?: Modifier)
    )
}
