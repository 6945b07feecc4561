/*
 * Computes a window size class from the activity and themes the recipe detail content with it.
 */
package nl.ah.appie.cooking.feature.recipe.details

import androidx.compose.runtime.Composable
import app.windowsize.computeWindowSizeClass
import app.theme5.AppThemeFromSettings as AppTheme

@Composable
internal fun RecipeDetailScreenContent(binding: RecipeDetailActivity) {
    val themeConfig = computeWindowSizeClass(binding)

    AppTheme(themeConfig) {
        RecipeDetailContent(binding)
    }
}
