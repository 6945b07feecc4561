/*
 * Wraps a bound reference as a Function1 taking an Int, and the constructor hands its arguments to
 * FunctionReferenceImpl with receiver second and flags last.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function1

// Bound reference to RecipeDetailViewModel.onRatingClicked
class SetIntCallback(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : Function1<Int, Unit>, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
) {
    /**
     * Passes rating on unchanged, and the cast fails if receiver is null or not a
     * RecipeDetailViewModel.
     */
    override fun invoke(rating: Int) {
        (receiver as RecipeDetailViewModel).onRatingClicked(rating)
    }
}
