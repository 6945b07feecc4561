package recipebuilder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.design.utils.RouteNavHost
import app.recipe.scraper.RecipeScraperScreen

@Composable
fun RecipeBuilderNavHost(
    startDestination: String
) {
    val navController = rememberNavController()
    // Keyed on navController, so the graph is rebuilt only if the remembered controller changes.
    // app.callbacks3.CallbackFunction's kind 2 (merged with other screens' callbacks), built in place: the
    // scraper page (RecipeBuilderOverlayComposable's content). The builder page (RecipeBuilderDestination,
    // RecipeBuilderScreen) is not in the build yet, so a scraped recipe has no page to go to.
    val graph: NavGraphBuilder.() -> Unit = remember(navController) {
        {
            composable(NoArgsKey.routeName) {
                RecipeScraperScreen(onNavigate = { })
            }
        }
    }
    RouteNavHost(navController, startDestination, builder = graph)
}
