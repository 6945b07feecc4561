package app.messaging.tracking

import app.analytics.event.MessageEvent
import app.analytics.event.MessageInfo
import evbetec.EvbeTecData

class MessageInteractionTracking(trackingData: EvbeTecData) : MessageEvent {
    override val type: MessageEvent.Action = MessageEvent.Action.SELECT_MESSAGE

    /**
     * Holds exactly one entry, since a message interaction concerns a single tapped message.
     */
    override val items: List<MessageInfo> = listOf(
            MessageInfo(
                messageId = trackingData.messageId,
                messageIndex = trackingData.messageIndex,
                totalMessages = trackingData.totalMessages,
                section = trackingData.section,
                messageCategory = trackingData.messageCategory,
                title = trackingData.title,
                campaignId = trackingData.campaignId,
                targetURL = trackingData.targetUrl,
                trackingCode = trackingData.trackingCode
            )
        )

    /**
     * The summary names only the action type, not which message was tapped.
     */
    override val summary: String
        get() = "Message Interaction: $type"
}
