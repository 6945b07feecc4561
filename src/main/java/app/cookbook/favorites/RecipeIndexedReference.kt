/*
 * Forwards a recipe and its list index unchanged to onRecipeAction on the cookbook category
 * overview view model. The receiver must be that view model, or the cast throws
 * ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.cookbook.CookbookCategoryOverviewViewModel
import app.recipe2.RecipeModelViewData
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class RecipeIndexedReference(arity: Int, flags: Int, ownerClass: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function2<RecipeModelViewData, Int, Unit> {
    override fun invoke(p1: RecipeModelViewData, p2: Int): Unit = ((receiver as CookbookCategoryOverviewViewModel)).onRecipeAction(p1, p2)
}
