/*
 * Renders one recipe category as a tappable collage card, choosing between a compact and a regular
 * collage from the current screen size. The file also provides a header that centers a chef icon
 * on the theme background.
 */
package app.recipe.ui5

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cookbook.view2.CookbookItem
import sizing.recipeCollageSize
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalScreenSize

@Composable
fun RecipeCategoryContent(
    modifier: Modifier,
    recipeCategory: CookbookItem.RecipeCategoryViewData,
    onClick: (CookbookItem.RecipeCategoryViewData) -> Unit
) {
    val screenSize = LocalScreenSize.current
    // The first value of the pair sets the compact card's width, and both values together size the
    // image grid, so both branches give the grid the same dimensions.
    val (paddingHorizontal, paddingVertical) = recipeCollageSize(screenSize)

    // Preview renditions are built once per preview list and kept across recompositions of this call site. take(4)
    // caps the collage at four entries, and a category with fewer previews gives a shorter list.
    val recipePreviews = remember(recipeCategory.previews) {
        recipeCategory.previews.take(4).map { it.renditions }
    }

    // Compact screens get a fixed-width card, while other screens get a card that spans the full
    // width and grows to fit its content.
    if (screenSize.isCompact()) {
        CompactRecipeCollage(
            modifier.width(paddingHorizontal),
            Modifier.size(paddingHorizontal, paddingVertical),
            recipeCategory,
            recipePreviews,
            onClick
        )
    } else {
        RecipeCollage(
            modifier.fillMaxWidth().wrapContentHeight(),
            Modifier.size(paddingHorizontal, paddingVertical),
            recipeCategory,
            recipePreviews,
            onClick
        )
    }
}

@Composable
fun ChefIconHeader() {
    Box(
        modifier = Modifier
            .background(LocalColors.current.background)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The content description is null, so accessibility services treat the icon as decorative.
        Image(
            painter = painterResource(id = R.drawable.chef_icon),
            contentDescription = null
        )
    }
}
