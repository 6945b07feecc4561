/*
 * One-argument reference that hands the opened recipe to the view model's onRecipeClicked and does
 * no tracking or navigation itself.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.recipe2.RecipeModelViewData

public class OnRecipeOpened(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function1<RecipeModelViewData, Unit> {
    override fun invoke(recipe: RecipeModelViewData) {
        // The cast throws ClassCastException if the reference is bound to another receiver type.
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        viewModel.onRecipeClicked(recipe)
    }
}
