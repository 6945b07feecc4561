/*
 * Holds the member's subscriptions; a default instance has no subscriptions at all.
 */
package app.common.core.member

import app.common.core.member.subscription.MemberSubscriptions

class MemberRepository(@JvmField val subscriptions: MemberSubscriptions = MemberSubscriptions())
