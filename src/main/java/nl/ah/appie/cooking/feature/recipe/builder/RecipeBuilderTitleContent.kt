/*
 * Hands the activity's lazily read title to the recipe builder navigation host.
 */
package nl.ah.appie.cooking.feature.recipe.builder

import androidx.compose.runtime.Composable
import recipebuilder.RecipeBuilderNavHost

@Composable
internal fun RecipeBuilderTitleContent(binding: RecipeBuilderNavigationActivity) {
    RecipeBuilderNavHost(binding.title)
}
