package app.profile.channel

/**
 * An analytics event the profile's Flutter screens send over their channel, written from its callers (the type is
 * missing from the tree): each kind is a data class carrying the event's name, and the profile plugin's
 * onAnalyticsEvent picks the tracked event by kind.
 */
interface ProfileAnalyticsEventBase {
    val name: String
}
