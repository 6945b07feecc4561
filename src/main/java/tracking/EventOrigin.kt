package tracking

/**
 * Where an analytics event came from ([my.AnalyticsEvent2.origin]); an event that names none
 * reports null.
 */
interface EventOrigin
