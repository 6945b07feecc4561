/*
 * A no-argument callable that posts GiftCardFormAction.ShowMoreInfo to a GiftCardFormViewModel's
 * actions instead of calling a method; the receiver must be that view model, or invoke throws.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.giftcard.inject

import app.giftcard.GiftCardFormAction
import kotlin.jvm.internal.FunctionReferenceImpl

class MoreInfoClickFunction(
    arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    () -> Unit {
    override fun invoke() {
        (receiver as GiftCardFormViewModel).actions.post(GiftCardFormAction.ShowMoreInfo)
    }
}
