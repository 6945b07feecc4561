/*
 * Binds BaseLoader to the get-messages query, with a mapper that may return null instead of a
 * message list; the caching flag and retry count go to the base unchanged.
 */
package app.list3

import app.graphql3.MessageCenterGetMessagesQuery
import app.messages.model.MessageModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

internal class OrderListDataSource(contentTypes: Operation<MessageCenterGetMessagesQuery.Data>, mapper: Function2<MessageCenterGetMessagesQuery.Data, List<com.apollographql.apollo3.api.Error>, List<MessageModel>?>, cacheable: Boolean, retryCount: Int) :
    BaseLoader<List<MessageModel>, MessageCenterGetMessagesQuery.Data>(contentTypes, mapper, cacheable, retryCount)
