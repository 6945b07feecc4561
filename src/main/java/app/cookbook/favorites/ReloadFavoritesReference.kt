/*
 * Posts a search action for the cookbook overview, and the state's search type decides which one.
 * A favorites category overview searches within the state's category id. A recently shopped
 * overview searches the recipe ids currently loaded. Any other type posts nothing.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.cookbook.CookbookCategoryOverviewViewModel
import app.search5.RecipeSearchType
import cookbook.view.CookbookAction
import kotlin.Unit
import kotlin.collections.emptyList
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ReloadFavoritesReference(arity: Int, flags: Int, ownerClass: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function0<Unit> {
    override fun invoke(): Unit {
        val viewModel = ((receiver as CookbookCategoryOverviewViewModel))
        val state = viewModel.state.value
        if (state.type == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW) {
            // The category id is read again from state.value, not from the snapshot taken above.
            val categoryId = viewModel.state.value.categoryId
            // With no category id in state, nothing is posted.
            if (categoryId != null) {
                viewModel.viewEvents.post(
                    CookbookAction.CookbookSearch(
                        categoryId.toInt(),
                        viewModel.categoryId.id
                    )
                )
            }
        } else if (state.type == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW) {
            val recipes = state.recipes.data()
            // If no page of recipes is loaded yet, the search is still posted, with an empty id
            // list.
            val list = recipes?.data ?: emptyList()
            viewModel.viewEvents.post(
                CookbookAction.CookbookRecentlyShoppedSearch(
                    recipeIds = list.map(   { `it` ->
                        (it.id).toInt()
                    }),
                    categoryId = viewModel.categoryId.id
                )
            )
        }
    }
}
