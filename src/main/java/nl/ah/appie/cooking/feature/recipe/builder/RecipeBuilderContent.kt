/*
 * Wraps the recipe builder title content in the app theme chosen from settings.
 */
package nl.ah.appie.cooking.feature.recipe.builder

import androidx.compose.runtime.Composable
import app.theme5.AppThemeFromSettings as AppTheme

@Composable
internal fun RecipeBuilderContent(binding: RecipeBuilderNavigationActivity) {
    AppTheme {
        RecipeBuilderTitleContent(binding)
    }
}
