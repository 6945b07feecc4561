/*
 * Builds the content lambda for an animated switch driven by a completed flag. When the flag is
 * true it draws a white-tinted recipe icon, with a different drawable for bonus recipes. Otherwise
 * it draws a round, zero-padded button whose label comes from buttonLabelLambda.
 */
package app.recipe.ui

import com.eldevex.albertheijn.R

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.recipe2.RecipeModelViewData
import app.action.ColorScheme

/**
 * Returns a lambda with an AnimatedContentScope receiver instead of composing anything itself. The
 * recipe, colours and onClick are captured when this function is called, and the Boolean argument
 * picks the branch each time the lambda runs.
 */
internal fun AnimatedRecipeContent(
    recipe: RecipeModelViewData,
    normalColor: Color,
    highlightColor: Color,
    borderColor: Color,
    onClick: (RecipeModelViewData) -> Unit
): @Composable AnimatedContentScope.(Boolean) -> Unit = { completed ->
    when {
        completed -> Icon(
            painter = painterResource(
                id = if (recipe.isBonusRecipe) R.drawable.ic_30d_bonus_to_zoek24_recept else R.drawable.ic_30d_zoek24_recept,
            ),
            contentDescription = null,
            tint = Color.White,
        )

        else -> {
            // With enabled set to false, Material3 applies the disabled colours: borderColor fills
            // the circle and the content uses resolveThemeColor(normalColor). clearAndSetSemantics
            // with an empty block leaves the button with no accessibility semantics.
            Button(
                onClick = { onClick(recipe) },
                modifier = Modifier.clearAndSetSemantics {},
                enabled = false,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (recipe.isBonusRecipe) highlightColor else normalColor,
                    contentColor = ColorScheme.resolveThemeColor(normalColor),
                    disabledContainerColor = borderColor,
                    disabledContentColor = ColorScheme.resolveThemeColor(normalColor)
                ),
                contentPadding = PaddingValues(0.dp),
                content = buttonLabelLambda
            )
        }
    }
}
