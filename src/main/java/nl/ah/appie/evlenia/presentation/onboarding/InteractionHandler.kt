@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.evlenia.presentation.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import app.benefit.PromoAction
import kotlin.jvm.functions.Function1

class InteractionHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?
) : Function1<PromoAction, Unit>,
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {

    /**
     * Forwards the PromoAction to onFaqInteraction on the view model in b; other types in b throw
     * ClassCastException.
     */
    override fun invoke(p0: PromoAction) = (receiver as DorviRelOnboardingViewModel).onFaqInteraction(p0)
}
