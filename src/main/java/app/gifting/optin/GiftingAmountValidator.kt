@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.gifting.optin

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Validator used for checking if the specified giftingAmount is valid.
 */
class GiftingAmountValidator(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : (Int) -> Boolean, FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
) {
    /**
     * Holds the view model as receiver, so a receiver of any other type fails with a
     * ClassCastException on the first call.
     */
    override fun invoke(giftingAmount: Int): Boolean {
        // Example: with a stamp balance of 5, amounts 1 to 5 pass, while 0, negatives and 6 fail.
        val viewModel = receiver as RequestedStampsTransferViewModel
        // Valid when between one and the stamp balance
        return giftingAmount >= 1 &&
            giftingAmount <= viewModel.stampRequestValidationModel.stampBalance
    }
}
