/*
 * Binds the generic BaseLoader to the unread-messages info query, passing on the operation, a
 * mapper from query data plus GraphQL errors to an optional unread statistics model, the cacheable
 * flag and the retry count unchanged.
 */
package app.list3

import app.graphql3.MessageCenterGetUnreadMessagesInfoQuery
import app.messages.model.MessageCenterUnreadStatisticsModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

internal class DetailDataSource(
    contentTypes: Operation<MessageCenterGetUnreadMessagesInfoQuery.Data>,
    mapper: Function2<MessageCenterGetUnreadMessagesInfoQuery.Data, List<com.apollographql.apollo3.api.Error>, MessageCenterUnreadStatisticsModel?>,
    cacheable: Boolean,
    retryCount: Int,
) : BaseLoader<MessageCenterUnreadStatisticsModel, MessageCenterGetUnreadMessagesInfoQuery.Data>(contentTypes, mapper, cacheable, retryCount)
