/*
 * One-argument function reference whose invoke dispatches on variant to one of three unrelated
 * receivers: a details view model's opt-out confirmation, a product search navigation event to
 * recipe details, or a cookbook overview's new category name. Receiver and argument types must
 * match the chosen variant, since each branch casts both.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import app.productsearch3.ProductSearchViewModel
import app.navigation7.NavigationAction
import app.recipe2.RecipeModelViewData
import app.cookbook.overview.CookbookOverviewViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Shared one-argument function reference; [variant] selects the target method.
internal class PresenterCallbackAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int, val variant: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any variant other than 0 or 1, including negative values, falls through to the cookbook
        // branch.
        when (variant) {
            0 -> {
                val action = p1 as String
                val presenter = receiver as BelvaTraDetailsViewModel
                presenter.onOptOutConfirmed(action)
            }

            1 -> {
                val recipe = p1 as RecipeModelViewData
                val presenter = receiver as ProductSearchViewModel
                presenter.events.send(NavigationAction.RecipeDetails2(
                    recipeId = recipe.id,
                ))
            }

            else -> {
                val name = p1 as String
                val presenter = receiver as CookbookOverviewViewModel
                presenter.newCategoryName.setValue(name)
            }
        }
    }
}
