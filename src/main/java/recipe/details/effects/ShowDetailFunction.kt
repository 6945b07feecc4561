/*
 * Wraps showShareDetail on the bound view model as a no-argument function, with a nullable owner
 * class and the arguments reordered into FunctionReferenceImpl's order.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package recipe.details.effects

import kotlin.jvm.internal.FunctionReferenceImpl
import app.cooking.base.RecipeDetailViewModel
import kotlin.Unit

// Function reference to RecipeDetailViewModel.showShareDetail.
internal class ShowDetailFunction(i2: Int, i: Int, kClass: Class<*>?, obj: Any?, str: String?, str2: String?) : FunctionReferenceImpl(i2, obj, kClass, str, str2, i), Function0<kotlin.Unit> {
    /**
     * The block body discards whatever the call returns, so invoke yields Unit.
     */
    override fun invoke() {
        (receiver as RecipeDetailViewModel).showShareDetail()
    }
}
