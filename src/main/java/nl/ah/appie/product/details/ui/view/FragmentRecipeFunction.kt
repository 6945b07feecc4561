/*
 * Opens a tapped recipe through the presenter's navigator, choosing between two navigator calls by
 * the presenter's feature flag.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import productdetails.presentation.DetailsPresenter
import app.recipe2.RecipeModelViewData

class FragmentRecipeFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val recipe = p1 as RecipeModelViewData
        val presenter = receiver as DetailsPresenter
        val enabled = presenter.featureFlag.isEnabled()
        val navigator = presenter.navigator
        // With the flag off openRecipe is used and with it on openRecipeSheet; the flag is read on
        // every invocation, so a change applies from the next tap.
        if (!enabled) {
            navigator.openRecipe(recipe)
        } else {
            navigator.openRecipeSheet(recipe)
        }
        return Unit
    }
}
