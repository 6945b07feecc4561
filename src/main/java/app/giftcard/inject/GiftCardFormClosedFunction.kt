/*
 * A no-argument callable bound to a GiftCardFormViewModel that calls its onGiftCardFormClosed;
 * invoke casts the stored receiver, so any other receiver throws ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.giftcard.inject

import kotlin.jvm.internal.FunctionReferenceImpl

class GiftCardFormClosedFunction(
    arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    () -> Unit {
    override fun invoke() {
        (receiver as GiftCardFormViewModel).onGiftCardFormClosed()
    }
}
