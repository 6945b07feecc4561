/*
 * Maps each member emitted by memberFlow to an OptInStatus and passes it to the collector, one
 * status per member.
 */
package digital.optin.campaign

import app.model3.Member2
import app.optin.OptInStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel

class CampaignOptInStateFlow(
    private val memberFlow: Flow<Member2>,
) : Flow<OptInStatus> {
    override suspend fun collect(collector: FlowCollector<OptInStatus>) {
        memberFlow
            .collect(object : FlowCollector<Member2> {
                override suspend fun emit(member: Member2) {
                    // Derives the opt-in status from the member's card and memberships
                    val status = when {
                        // The checks run in order and the first match wins. A non-anonymous member
                        // without a bonus card gets OptedOutStatus, and their memberships are not
                        // checked. A member with a bonus card and LOYALTY but no DIGITAL_SAVINGS
                        // gets PendingStatus.
                        member.isAnonymous -> OptInStatus.UnknownStatus
                        member.hasCardType(CardTypeModel.BONUS_CARD).not() -> OptInStatus.OptedOutStatus
                        member.hasMembership(MembershipModel.LOYALTY).not() -> OptInStatus.NotAskedStatus
                        member.hasMembership(MembershipModel.DIGITAL_SAVINGS).not() -> OptInStatus.PendingStatus
                        else -> OptInStatus.OptedInStatus
                    }
                    collector.emit(status)
                }
            })
    }
}
