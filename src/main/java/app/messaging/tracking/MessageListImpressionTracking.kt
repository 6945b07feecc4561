package app.messaging.tracking

import app.analytics.event.MessageEvent
import app.analytics.event.MessageInfo
import evbetec.EvbeTecData

class MessageListImpressionTracking(impressions: List<EvbeTecData>) : MessageEvent {
    override val type: MessageEvent.Action = MessageEvent.Action.VIEW_MESSAGE_LIST

    /**
     * Maps one entry per impression in order, so an empty input list gives an event with no items.
     */
    override val items: List<MessageInfo> = impressions.map { item ->
            MessageInfo(
                messageId = item.messageId,
                messageIndex = item.messageIndex,
                totalMessages = item.totalMessages,
                messageCategory = item.messageCategory,
                section = item.section,
                title = item.title,
                campaignId = item.campaignId,
                targetURL = item.targetUrl,
                trackingCode = item.trackingCode
            )
        }

    /**
     * This uses the same wording as the single-message interaction event, and only the type tells
     * them apart.
     */
    override val summary: String
        get() = "Message Interaction: $type"
}
