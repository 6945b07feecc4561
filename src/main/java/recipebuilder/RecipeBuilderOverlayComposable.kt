/*
 * Navigation graph entry that shows the recipe scraper screen with a callback that navigates the
 * remembered controller to a given route.
 */
package recipebuilder

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ComposableFunction4
import app.recipe.scraper.RecipeScraperScreen

internal class RecipeBuilderOverlayComposable(
    private val navController: NavHostController
) : ComposableFunction4<AnimatedContentScope, NavBackStackEntry> {

    @Composable
    override fun content(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        // Keyed on the controller, so recompositions reuse the same lambda instead of building a
        // new one.
        val navigate =
            remember(navController) { { route: String -> navController.navigate(route) } }

        RecipeScraperScreen(navigate, null)
    }
}
