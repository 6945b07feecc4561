/*
 * Exposes openPurchaseConditions of a DorviRelOnboardingViewModel receiver as a zero-argument
 * function object built on FunctionReferenceImpl.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.evlenia.presentation.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

class PurchaseConditionsAction(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?
) : Function0<Unit>,
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {

    /**
     * Any receiver other than a DorviRelOnboardingViewModel makes this cast throw instead of
     * opening the conditions.
     */
    override fun invoke() = (receiver as DorviRelOnboardingViewModel).openPurchaseConditions()
}
