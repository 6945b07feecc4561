/*
 * Stores a member in cached form and rebuilds the Member model from it, passing ID, memberships,
 * subscriptions, cards, anonymity flag and type through unchanged.
 */
package nl.ah.appie.member.data.datasource

import androidx.annotation.Keep
import b70.ExternalId
import v60.CommunicationSubscription
import v60.CustomerName
import v60.Member
import v60.Member.CustomerCard
import v60.Member.MemberType
import v60.Membership

@Keep
data class CachedMemberV1(
    val memberID: Long,
    val isAnonymous: Boolean,
    val memberships: Set<Membership>,
    val subscriptions: Set<CommunicationSubscription>,
    val cards: Set<CustomerCard>,
    val firstName: String? = null,
    val type: MemberType,
    val externalIds: List<ExternalId>? = null
) {
    /**
     * A missing first name yields no CustomerName, and missing external IDs become an empty list,
     * so the model never receives a null list.
     */
    fun toMemberModel(): Member =
            Member(
                    memberID,
                    customerName = firstName?.let { CustomerName(it) },
                    memberships = memberships,
                    subscriptions = subscriptions,
                    isAnonymous = isAnonymous,
                    cards = cards,
                    type = type,
                    externalIds = externalIds.orEmpty()
            )
}
