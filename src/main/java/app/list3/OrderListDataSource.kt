package app.list3

import app.graphql3.MessageCenterGetMessagesQuery
import app.messages.model.MessageModel
import graphql.BaseLoader

/**
 * Loader that returns the message-center messages list; all behaviour comes from BaseLoader and
 * the mapper passed in.
 */
internal class OrderListDataSource(contentTypes: ContentTypes, mapper: Function2<*, *, *>, cacheable: Boolean, retryCount: Int) :
    BaseLoader<List<MessageModel>, MessageCenterGetMessagesQuery.Data>(contentTypes, mapper, cacheable, retryCount)
