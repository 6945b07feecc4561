/*
 * Exposes trackSuccess of a DorviRelOnboardingViewModel receiver as a zero-argument function
 * object built on FunctionReferenceImpl.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.evlenia.presentation.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

class TrackSuccessAction(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?
) : Function0<Unit>,
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {

    /**
     * Any receiver other than a DorviRelOnboardingViewModel makes this cast throw before anything
     * is tracked.
     */
    override fun invoke() = (receiver as DorviRelOnboardingViewModel).trackSuccess()
}
