/*
 * Handles add-to-cart for a recipe id on the cookbook category overview. It posts an action that
 * opens a bottom sheet for that product with no suggestions, then tracks an add-to-cart event for
 * the same id.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.cookbook.CookbookCategoryOverviewViewModel
import cookbook.view.CookbookAction
import app.tracking.recipe.AddToCartEvent
import kotlin.Unit
import kotlin.collections.emptyList
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class RecipeIdReference(arity: Int, flags: Int, ownerClass: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        val viewModel = (receiver as CookbookCategoryOverviewViewModel)
        val productId = p1

        viewModel.viewEvents.post(
            CookbookAction.TelteLioBottomSheet(
                suggestions = emptyList(),
                productId = productId
            )
        )
        // Tracking happens after the action is posted and uses the same id.
        viewModel.eventTracker.track(AddToCartEvent(productId))
    }
}
