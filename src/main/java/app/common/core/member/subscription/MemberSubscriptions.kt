/*
 * A member's subscription types as a set, empty by default; a lookup is a membership test.
 */
package app.common.core.member.subscription

class MemberSubscriptions(val subscribed: Set<MemberSubscriptionType> = emptySet()) {

    fun isSubscribed(type: MemberSubscriptionType): Boolean = type in subscribed
}
