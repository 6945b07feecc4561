/*
 * An analytics event whose only data is a program id.
 */
package screens

import app.tracking6.AnalyticsEvent

data class StampGiftingOpenedEvent(val programId: Int) : AnalyticsEvent
