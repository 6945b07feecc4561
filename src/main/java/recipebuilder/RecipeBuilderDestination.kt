package recipebuilder

import android.os.Parcelable
import app.design.utils.RouteDestination
import app.models.RecipeBuilderArg
import kotlinx.parcelize.Parcelize
import kotlin.reflect.KClass

/**
 * Navigation destination of the recipe builder, registered under the "recipe_builder" route.
 */
class RecipeBuilderDestination(
    clazz: KClass<RecipeBuilderDestination.RecipeBuilderArgs>,
    route: String
) : RouteDestination<RecipeBuilderDestination.RecipeBuilderArgs>(
    kClass = clazz,
    routeName = route
) {
    /**
     * Parcelable so the args can be stored in a Bundle; recipe may be null.
     */
    @Parcelize
    data class RecipeBuilderArgs(
        val recipe: RecipeBuilderArg?
    ) : Parcelable

    companion object {
        /**
         * Single shared destination bound to the "recipe_builder" route.
         */
        val destination = RecipeBuilderDestination(RecipeBuilderArgs::class, "recipe_builder")

        /** The builder page's route for a recipe; null opens an empty (new) recipe. */
        fun builderRoute(recipe: RecipeBuilderArg?): String = destination.buildRoute(RecipeBuilderArgs(recipe))
    }
}
