package tracking

/**
 * The context an analytics event was raised in ([my.AnalyticsEvent2.context]); an event that
 * names none reports null.
 */
interface EventContext
