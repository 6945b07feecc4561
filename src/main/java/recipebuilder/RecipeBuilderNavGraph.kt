package recipebuilder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.design.utils.RouteNavHost
import app.callbacks3.CallbackFunction

@Composable
fun RecipeBuilderNavHost(
    startDestination: String
) {
    val navController = rememberNavController()
    // Keyed on navController, so the back callback is rebuilt only if the remembered controller
    // changes.
    val onBack = remember(navController) { CallbackFunction(navController, kind = 2) }
    RouteNavHost(navController, startDestination, null, onBack)
}
