/*
 * Used as a plain two-argument function from the query's data and error list to the statistics
 * model, and reads only the data's unread-info object.
 */
package mappers

import app.graphql3.MessageCenterGetUnreadMessagesInfoQuery
import app.messages.model.MessageCenterUnreadStatisticsModel

/**
 * Maps the unread-messages info query into the statistics snapshot; the GraphQL errors are ignored.
 */
internal class PageNumberMapper :
    Function2<MessageCenterGetUnreadMessagesInfoQuery.Data, List<*>, MessageCenterUnreadStatisticsModel> {
    override fun invoke(
        dto: MessageCenterGetUnreadMessagesInfoQuery.Data,
        errors: List<*>,
    ): MessageCenterUnreadStatisticsModel =
        with(dto.messageCenterGetUnreadMessagesInfo) {
            // Copies the three fields as they are, so the counts and the icon flag pass through
            // with no defaults or checks.
            MessageCenterUnreadStatisticsModel(
                unreadMessagesAmount = unreadMessagesAmount,
                urgentUnreadMessagesAmount = urgentUnreadMessagesAmount,
                showProfileIcon = showProfileIcon,
            )
        }
}
