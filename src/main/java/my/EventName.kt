package my

/**
 * The name an analytics event is sent under: the constants of [AnalyticsEvent], under the name
 * [AnalyticsEvent2] and its implementers give them.
 */
typealias EventName = AnalyticsEvent
