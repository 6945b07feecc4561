/*
 * Sealed root of the events that BatchAnalyticsHandler maps and sends.
 */
package app.batch

import app.tracking6.AnalyticsEvent

sealed interface BatchEvent : AnalyticsEvent
