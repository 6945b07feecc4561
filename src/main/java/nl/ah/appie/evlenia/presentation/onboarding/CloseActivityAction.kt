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
    FunctionReferenceImpl(arity, flags, owner, receiver, name, signature) {

    /**
     * Finishes the activity in b; any other type in b throws ClassCastException.
     */
    override fun invoke() = (b as DorviRelOnboardingActivity).finish()
}
