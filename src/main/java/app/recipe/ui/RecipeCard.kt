/*
 * Lays out a recipe card as a column of three parts. First comes a heading whose word Bonus is
 * drawn in the bad_red colour. Next is an info row with a secondary-text icon and a preference
 * warning. Last is RecipeCardContent, which receives the recipe, the preferred nutrition tags and
 * all three callbacks unchanged. The only computed value is the content's end padding, which
 * widens for bonus recipes on large screens.
 */
package app.recipe.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import app.recipe2.RecipeModelViewData
import app.picker.model.NutritionTagCollectionViewData

@Composable
fun RecipeCard(
    modifier: Modifier,
    recipe: RecipeModelViewData,
    preferredNutritionTags: NutritionTagCollectionViewData,
    onClick: (RecipeModelViewData) -> Unit,
    onFavoriteClicked: (RecipeModelViewData) -> Unit,
    onAddToCart: (RecipeModelViewData) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = buildAnnotatedString {
                // The heading and the warning below are literal Dutch strings, not string
                // resources, so they show the same text whatever the device locale.
                append("Deze week in de ")
                withStyle(style = SpanStyle(color = colorResource(R.color.bad_red))) {
                    append("Bonus")
                }
            },
            color = ThemeLocals.colors.current.primaryText(),
            style = ThemeLocals.typography.current.labelLarge(),
        )
        Row(
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.spacingMedium()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative; the warning text next to it
            // carries the meaning.
            Icon(
                painter = painterResource(R.drawable.ic_info_16),
                contentDescription = null,
                modifier = Modifier.size(size = 16.dp),
                tint = ThemeLocals.colors.current.secondaryText(),
            )
            Text(
                text = "Dit recept voldoet mogelijk niet aan al je voorkeuren",
                modifier = Modifier.padding(start = ThemeLocals.spacings.current.spacingMedium()),
                color = ThemeLocals.colors.current.secondaryText(),
                style = ThemeLocals.typography.current.bodyMedium(),
            )
        }

        // The screen size and the screen width in dp are both read during composition, so the
        // padding below is recomputed whenever either changes.
        val isLargeScreen = ThemeLocals.screenSize.current.isLargeScreen()
        // Number of 240dp columns that fit across the screen
        val columns = LocalConfiguration.current.screenWidthDp / 240
        val topPadding = ThemeLocals.spacings.current.spacingLarge()
        // Top padding is the theme's large spacing. The end padding is computed inline in a run
        // block.
        RecipeCardContent(
            modifier = Modifier.padding(
                top = topPadding,
                end = run {
                    // The extra padding equals the screen width minus one column's width. For
                    // example, on a 1000dp large screen, columns is 1000/240 = 4 by integer
                    // division, and the padding is 1000/4*3 = 750dp. A 720dp screen gives 3
                    // columns and 480dp. Recipes that are not bonus recipes, and any recipe on a
                    // screen that is not large, get 0dp.
                    val initialExtraWidth =
                        if (recipe.isBonusRecipe && isLargeScreen) (LocalConfiguration.current.screenWidthDp.toFloat() / columns * (columns - 1)) else 0f
                    initialExtraWidth.dp
                },
            ),
            recipe = recipe,
            preferredNutritionTags = preferredNutritionTags,
            onClick = onClick,
            onFavoriteClicked = onFavoriteClicked,
            onAddToCart = onAddToCart,
        )
    }
}
