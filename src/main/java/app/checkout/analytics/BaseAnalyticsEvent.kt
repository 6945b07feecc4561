/*
 * Common base for checkout events that are both tracked events and component interactions. It
 * fixes their name and section, and subclasses supply the action type and params.
 */
package app.checkout.analytics

import analytics.NowTimestamp
import app.analytics.event.ComponentInteraction
import my.AnalyticsEvent
import my.AppSection
import my.AnalyticsEvent2 as TrackedEvent

sealed class BaseAnalyticsEvent() : TrackedEvent, ComponentInteraction {

  /**
   * The timestamp is taken once, when the instance is constructed.
   */
  override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
  override val name: AnalyticsEvent = AnalyticsEvent.CUSTOM_EVENT_1
  override val section: AppSection = AppSection.CHECKOUT
}
