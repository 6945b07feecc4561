/*
 * Maps the get-messages query response into message models, one per returned message in the same
 * order, copying content, icons, period and optional tracking attributes field by field.
 */
package app.list3

import app.graphql3.MessageCenterGetMessagesQuery
import app.messages.model.MessageContentModel
import app.messages.model.MessageImageModel
import app.messages.model.MessageModel
import app.messages.model.MessagePeriodModel

/**
 * Fits the loader's mapper shape of data plus a list, but ignores the second argument and never
 * returns null; an empty message list yields an empty result.
 */
internal class SearchResultMapper : Function2<MessageCenterGetMessagesQuery.Data, List<*>, List<MessageModel>> {
    /**
     * Icons map one to one with no filtering; the deeplink field becomes deepLink, and the
     * campaign id and tracking code are read from optionalAttributes.
     */
    override fun invoke(
        dto: MessageCenterGetMessagesQuery.Data,
        loaderParams: List<*>,
    ): List<MessageModel> =
        dto.messageCenterGetMessages.map { message ->
            MessageModel(
                id = message.id,
                isRead = message.isRead,
                isUrgent = message.isUrgent,
                content =
                    MessageContentModel(
                        category = message.content.category,
                        deepLink = message.content.deeplink,
                        title = message.content.title,
                        icons =
                            message.content.icons.map { icon ->
                                MessageImageModel(height = icon.height, url = icon.url, width = icon.width)
                            },
                    ),
                period =
                    MessagePeriodModel(
                        startDate = message.period.startDate,
                        endDate = message.period.endDate,
                        section = message.period.section,
                    ),
                campaignId = message.optionalAttributes.campaignId,
                trackingCode = message.optionalAttributes.trackingCode,
            )
        }
}
