/*
 * Wraps a batch of EvbeTecData records as one VIEW_MESSAGE_LIST event, mapping each record to a
 * MessageInfo with the same fields as the single-message interaction event.
 */
package app.messaging.tracking

import analytics.events2.MessageAction
import app.analytics.event.MessageEvent
import app.analytics.event.MessageInfo
import evbetec.EvbeTecData

class MessageListImpressionTracking(impressions: List<EvbeTecData>) : MessageEvent {
    override val type: MessageAction = MessageAction.VIEW_MESSAGE_LIST

    /**
     * Keeps input order and one entry per record, duplicates included; an empty input gives an
     * empty items list.
     */
    override val items: List<MessageInfo> = impressions.map { item ->
            MessageInfo(
                id = item.messageId,
                index = item.messageIndex,
                total = item.totalMessages,
                category = item.messageCategory,
                sectionName = item.section,
                title = item.title,
                campaignId = item.campaignId,
                targetUrl = item.targetUrl,
                trackingCode = item.trackingCode
            )
        }

    override val summary: String
        get() = "Message Interaction: $type"
}
