/*
 * Forwards a recipe label click, its recipe data plus an Int and a String passed through
 * unchanged, to the bound presenter's actions.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function3
import productdetails.presentation.DetailsPresenter
import app.recipe2.RecipeModelViewData

class RecipeLabelClickHandler(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<RecipeModelViewData, Int, String, Unit> {
    override fun invoke(p1: RecipeModelViewData, p2: Int, p3: String) {
        val owner = receiver as DetailsPresenter
        // productContext() is called on each click, so the context matches the presenter's state
        // at click time.
        owner.actions.onRecipeLabelClicked(p1, p2, p3, owner.productContext())
    }
}
