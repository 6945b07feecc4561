/*
 * A two-argument callable that passes a barcode and PIN code unchanged to a
 * GiftCardFormViewModel's validateAndSubmit; the bound receiver must be that view model, or invoke
 * throws ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.giftcard.inject

import kotlin.jvm.internal.FunctionReferenceImpl

class ValidateAndSubmitFunction(
    arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (String, String) -> Unit {
    override fun invoke(barcode: String, pinCode: String) {
        (receiver as GiftCardFormViewModel).validateAndSubmit(barcode, pinCode)
    }
}
