/*
 * Navigation graph entry that renders the content wrapper and hands it a callback that navigates
 * the remembered controller to a given route.
 */
package recipebuilder

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ComposableFunction4

internal class NavGraphComposable(
    private val navController: NavHostController
) : ComposableFunction4<AnimatedContentScope, NavBackStackEntry> {

    @Composable
    override fun content(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Remembered per controller, so the lambda stays the same object across recompositions.
        val navigate =
            remember(navController) { { route: String -> navController.navigate(route) } }

        ContentWrapperFactory(navigate, null)
    }
}
