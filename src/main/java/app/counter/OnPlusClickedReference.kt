/*
 * Wraps a StampBookletsViewModel as a bound zero-argument function, which the counter screen
 * remembers as its plus callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.counter

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [StampBookletsViewModel.onPlusClicked]. */
class OnPlusClickedReference(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), () -> Unit {
    /**
     * receiver must be a StampBookletsViewModel, or this cast throws.
     */
    override fun invoke() {
        (receiver as StampBookletsViewModel).onPlusClicked()
    }
}
