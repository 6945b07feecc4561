/*
 * Wraps one EvbeTecData record as a SELECT_MESSAGE message event whose items list holds exactly
 * one MessageInfo built from the record's message fields. The fields are read once, when the
 * object is built, while summary is rebuilt on each read from the type.
 */
package app.messaging.tracking

import analytics.events2.MessageAction
import app.analytics.event.MessageEvent
import app.analytics.event.MessageInfo
import evbetec.EvbeTecData

class MessageInteractionTracking(trackingData: EvbeTecData) : MessageEvent {
    override val type: MessageAction = MessageAction.SELECT_MESSAGE

    override val items: List<MessageInfo> = listOf(
            MessageInfo(
                id = trackingData.messageId,
                index = trackingData.messageIndex,
                total = trackingData.totalMessages,
                sectionName = trackingData.section,
                category = trackingData.messageCategory,
                title = trackingData.title,
                campaignId = trackingData.campaignId,
                targetUrl = trackingData.targetUrl,
                trackingCode = trackingData.trackingCode
            )
        )

    /**
     * Gives the same text as the list impression event, differing only by the type it embeds.
     */
    override val summary: String
        get() = "Message Interaction: $type"
}
