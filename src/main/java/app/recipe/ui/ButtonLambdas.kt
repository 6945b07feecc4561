/*
 * Defines a shared row-scoped button label that shows the vegetarian label string in the theme's
 * small body style, padded horizontally by the theme's small spacing. AnimatedRecipeContent uses
 * it as its button content.
 */
package app.recipe.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

internal val buttonLabelLambda: @Composable RowScope.() -> Unit =
    {
        ProvideTextStyle(
            value = ThemeLocals.typography.current.bodySmall(),
        ) {
            Text(
                text = stringResource(R.string.recipe_grid_item_vegetarian_label),
                modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.spacingSmall()),
            )
        }
    }
