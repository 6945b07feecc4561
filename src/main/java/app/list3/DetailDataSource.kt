package app.list3

import app.graphql3.MessageCenterGetUnreadMessagesInfoQuery
import app.messages.model.MessageCenterUnreadStatisticsModel
import graphql.BaseLoader

/**
 * Loader for the unread-messages statistics query; the mapper passed in must turn the query Data
 * into MessageCenterUnreadStatisticsModel.
 */
internal class DetailDataSource(
    contentTypes: ContentTypes,
    mapper: Function2<*, *, *>,
    cacheable: Boolean,
    retryCount: Int,
) : BaseLoader<MessageCenterUnreadStatisticsModel, MessageCenterGetUnreadMessagesInfoQuery.Data>(contentTypes, mapper, cacheable, retryCount)
