/*
 * Handles a tap on a recipe in the cookbook category overview. It first posts a navigation action
 * for the recipe, then tracks a click event with the recipe's list index and the current search
 * query.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.cookbook.CookbookCategoryOverviewViewModel
import cookbook.view.CookbookAction
import app.recipe2.RecipeModelViewData
import app.tracking.recipe.RecipeClickEvent
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class RecipeClickReference(arity: Int, flags: Int, ownerClass: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function2<RecipeModelViewData, Int, Unit> {
    override fun invoke(p1: RecipeModelViewData, p2: Int) {
        val vm = (receiver as CookbookCategoryOverviewViewModel)
        val recipe = p1
        val index = p2

        val author = recipe.author
        // Scraped recipes open as external recipes by title and author URL, using an empty string
        // when the URL is null. All others open the in-app recipe details.
        val postedEvent = if (author.scraped) {
            CookbookAction.ExternalRecipe(
                recipe.title,
                author.url ?: ""
            )
        } else {
            CookbookAction.RecipeDetails2(recipe)
        }
        vm.viewEvents.post(postedEvent)

        vm.eventTracker.track(
            RecipeClickEvent(
                recipe = recipe,
                searchTerm = vm.getSearchQuery(),
                verticalGridItemIndex = index,
                horizontalGridItemIndex = null,
                feedTitle = "my recipe list"
            )
        )
    }
}
