/*
 * Adapts addIngredientsFromRecipe on the bound view model into a function of one Int. Unlike the
 * non-null owner classes of the other one-argument wrappers, its owner class may be null.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package recipe.details.effects

import kotlin.jvm.internal.FunctionReferenceImpl
import app.cooking.base.RecipeDetailViewModel

// Function reference to RecipeDetailViewModel.addIngredientsFromRecipe.
internal class ServingsSelectedFunction(i2: Int, i: Int, kClass: Class<*>?, obj: Any?, str: String?, str2: String?) : FunctionReferenceImpl(i2, obj, kClass, str, str2, i), Function1<Int, kotlin.Unit> {
    /**
     * Forwards the Int as is. The receiver cast throws on any type other than
     * RecipeDetailViewModel.
     */
    override fun invoke(p0: Int) = (receiver as RecipeDetailViewModel).addIngredientsFromRecipe(p0)
}
