/*
 * Groups a member, the member's pending subscriptions as a set, and a push-enabled flag.
 */
package member.subscription

import app.model3.Member2
import nl.ah.appie.member.domain.model.SubscriptionModel

data class MemberWithPendingSubscriptions(
    val member: Member2,
    val pendingSubscriptions: Set<SubscriptionModel>,
    val pushEnabled: Boolean,
)
