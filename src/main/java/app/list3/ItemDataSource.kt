/*
 * Binds BaseLoader to the mark-message mutation; its mapper turns mutation data and GraphQL errors
 * into an optional result model, and the caching and retry settings pass straight to the base.
 */
package app.list3

import app.graphql3.MessageCenterMarkMessageMutation
import app.messages.model.MarkMessageResultModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

internal class ItemDataSource(
    contentTypes: Operation<MessageCenterMarkMessageMutation.Data>,
    mapper: Function2<MessageCenterMarkMessageMutation.Data, List<com.apollographql.apollo3.api.Error>, MarkMessageResultModel?>,
    cacheable: Boolean,
    retryCount: Int,
) : BaseLoader<MarkMessageResultModel, MessageCenterMarkMessageMutation.Data>(contentTypes, mapper, cacheable, retryCount)
