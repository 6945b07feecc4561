/*
 * Exposes finish of a DorviRelOnboardingActivity receiver as a zero-argument function object built
 * on FunctionReferenceImpl.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.evlenia.presentation.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

class CloseActivityAction(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?
) : Function0<Unit>,
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {

    /**
     * The receiver must be the onboarding activity itself, and invoking this ends that activity.
     */
    override fun invoke() = (receiver as DorviRelOnboardingActivity).finish()
}
