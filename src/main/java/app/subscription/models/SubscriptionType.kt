/*
 * Two subscription kinds, each paired with the string value() returns.
 */
package app.subscription.models

enum class SubscriptionType(val type: String) {
    PREMIUM("OMNI"),
    DELIVERY_BUNDLE("BEZORG");

    /** The wire string ([type]). */
    fun value(): String = type

    companion object
}
