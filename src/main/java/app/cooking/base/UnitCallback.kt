/*
 * Wraps a bound reference as a no-argument Function0, and the constructor passes its arguments to
 * FunctionReferenceImpl with receiver second and flags last.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

// Bound reference to RecipeDetailViewModel.onUnitAction
class UnitCallback(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : Function0<Unit>, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
) {
    /**
     * The cast fails if receiver is null or not a RecipeDetailViewModel.
     */
    override fun invoke() {
        (receiver as RecipeDetailViewModel).onUnitAction()
    }
}
