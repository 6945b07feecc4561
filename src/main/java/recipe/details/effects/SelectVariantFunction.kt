/*
 * Wraps a bound reference to the view model's selectVariant as a one-argument function. Its
 * constructor arguments are reordered into FunctionReferenceImpl's arity, receiver, owner, name,
 * signature, flags order.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package recipe.details.effects

import kotlin.jvm.internal.FunctionReferenceImpl
import app.cooking.base.RecipeDetailViewModel
import app.recipe.viewdata.RecipeVariantViewData

// Function reference to RecipeDetailViewModel.selectVariant.
internal class SelectVariantFunction(i2: Int, i: Int, kClass: Class<*>, obj: Any?, str: String?, str2: String?) : FunctionReferenceImpl(i2, obj, kClass, str, str2, i), Function1<RecipeVariantViewData, kotlin.Unit> {
    /**
     * The bound receiver must be a RecipeDetailViewModel, or the cast throws.
     */
    override fun invoke(p0: RecipeVariantViewData) = (receiver as RecipeDetailViewModel).selectVariant(
        p0
    )
}
