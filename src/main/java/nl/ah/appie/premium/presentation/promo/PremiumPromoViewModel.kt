/*
 * ViewModel for the premium promo screen that exposes an event flow carrying either a Dismiss
 * signal or a PremiumStatus saying whether the member has premium.
 */
package nl.ah.appie.premium.presentation.promo

import analytics.AnalyticsManager
import androidx.lifecycle.ViewModel
import livedata.MutableEventFlow
import member.LegacyMemberRepository

class PremiumPromoViewModel(
        private val analyticsManager: AnalyticsManager,
        private val legacyMemberRepository: LegacyMemberRepository

) : ViewModel() {

    val events = MutableEventFlow<Event>()

    sealed class Event {
        object Dismiss : Event()
        data class PremiumStatus(val hasPremium: Boolean) : Event()
    }
}
