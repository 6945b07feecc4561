/*
 * Kinds of subscription a member can have; only the delivery bundle exists.
 */
package app.common.core.member.subscription

enum class MemberSubscriptionType {
    DELIVERY_BUNDLE,
}
