/*
 * Wraps an OrderCompletedViewModel as a no-argument callback that posts CloseCheckOut(true) to
 * that view model's popup queue.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.order.completed

import kotlin.jvm.internal.FunctionReferenceImpl
import checkout2.CheckOutAction
import kotlin.Unit

class OnCloseCheckOut(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), () -> Unit {

    /**
     * The receiver passed to the constructor must be an OrderCompletedViewModel, or this cast
     * throws ClassCastException.
     */
    override fun invoke() {
        (receiver as OrderCompletedViewModel)._popupQueue.post(CheckOutAction.CloseCheckOut(true))
    }
}
