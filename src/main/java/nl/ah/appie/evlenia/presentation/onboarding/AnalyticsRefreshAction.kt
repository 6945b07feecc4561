package nl.ah.appie.evlenia.presentation.onboarding

import Vh.q_2
import kotlin.jvm.functions.Function0

class AnalyticsRefreshAction(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?
) : Function0<Unit>,
    q_2(arity, flags, owner, receiver, name, signature) {

    /**
     * Calls onRefresh on the view model in b; other types throw ClassCastException.
     */
    override fun invoke() = (b as DorviRelOnboardingViewModel).onRefresh()
}
