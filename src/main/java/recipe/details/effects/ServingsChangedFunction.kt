/*
 * Adapts onServingsChanged on the bound view model into a function of one Int. The first
 * constructor argument becomes the arity and the second becomes the flags.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package recipe.details.effects

import kotlin.jvm.internal.FunctionReferenceImpl
import app.cooking.base.RecipeDetailViewModel

// Function reference to RecipeDetailViewModel.onServingsChanged.
internal class ServingsChangedFunction(i2: Int, i: Int, kClass: Class<*>, obj: Any?, str: String?, str2: String?) : FunctionReferenceImpl(i2, obj, kClass, str, str2, i), Function1<Int, kotlin.Unit> {
    /**
     * Forwards the Int unchanged. The cast throws if the bound receiver is of any other type.
     */
    override fun invoke(p0: Int) = (receiver as RecipeDetailViewModel).onServingsChanged(p0)
}
