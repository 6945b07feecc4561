package nl.ah.appie.evlenia.presentation.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

class AnalyticsRefreshAction(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?
) : Function0<Unit>,
    FunctionReferenceImpl(arity, flags, owner, receiver, name, signature) {

    /**
     * Calls onRefresh on the view model in b; other types throw ClassCastException.
     */
    override fun invoke() = (b as DorviRelOnboardingViewModel).onRefresh()
}
