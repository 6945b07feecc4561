@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package recipe.details.effects

import kotlin.jvm.internal.FunctionReferenceImpl
import app.cooking.base.RecipeDetailViewModel

// Function reference to RecipeDetailViewModel.reload.
internal class ReloadFunction(i2: Int, i: Int,  kClass: Class<*>, obj: Any?, str: String?, str2: String?) : FunctionReferenceImpl(i2, obj, kClass, str, str2, i), Function0<kotlin.Unit> {
    /**
     * Takes no arguments and calls reload on the receiver in b, cast on each invocation.
     */
    override fun invoke() = (receiver as RecipeDetailViewModel).reload()
}
