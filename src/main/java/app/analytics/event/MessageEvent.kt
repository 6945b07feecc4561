package app.analytics.event

import analytics.events2.MessageAction

/**
 * A message-center event: the action taken and the messages it concerns, in list order.
 */
interface MessageEvent : app.tracking6.AnalyticsEvent {
    val type: MessageAction
    val items: List<MessageInfo>

    val action: MessageAction get() = type

    val messages: List<MessageInfo> get() = items
    val summary: String
}
