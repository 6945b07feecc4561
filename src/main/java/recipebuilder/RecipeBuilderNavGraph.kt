package recipebuilder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.design.utils.RouteNavHost
import app.model.RecipeBuilderModel
import app.models.RecipeBuilderArg
import app.recipe.scraper.RecipeScraperScreen
import model.convert.toApiAction

@Composable
fun RecipeBuilderNavHost(
    startDestination: String
) {
    val navController = rememberNavController()
    // Keyed on navController, so the graph is rebuilt only if the remembered controller changes.
    // app.callbacks3.CallbackFunction's kind 2 (merged with other screens' callbacks), built in place:
    // the builder page (RecipeBuilderDestination, NavGraphComposable's content) and the scraper page
    // (RecipeBuilderOverlayComposable's content), whose scraped recipe opens on the builder page.
    val graph: NavGraphBuilder.() -> Unit = remember(navController) {
        {
            RecipeBuilderDestination.destination.addToGraph(this) {
                RecipeBuilderScreen(onNavigate = { route -> navController.navigate(route) })
            }
            composable(NoArgsKey.routeName) {
                RecipeScraperScreen(onNavigate = { recipe ->
                    navController.navigate(RecipeBuilderDestination.builderRoute((recipe as RecipeBuilderModel).toArg()))
                })
            }
        }
    }
    RouteNavHost(navController, startDestination, builder = graph)
}

/** The builder's route argument for a recipe (the scraper's result): the model's fields, its author as an argument. */
internal fun RecipeBuilderModel.toArg(): RecipeBuilderArg = RecipeBuilderArg(
    recipeId = recipeId,
    title = title,
    author = author.toApiAction(),
    preparation = preparation,
    ingredients = ingredients,
    description = description,
    cookTime = cookTime,
    servings = servings,
    imageUrl = imageUrl
)
