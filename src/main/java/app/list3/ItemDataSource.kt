package app.list3

import app.graphql3.MessageCenterMarkMessageMutation
import app.messages.model.MarkMessageResultModel
import graphql.BaseLoader

/**
 * Loader for the mark-message mutation; the mapper passed in must produce a MarkMessageResultModel
 * from the mutation Data.
 */
internal class ItemDataSource(
    contentTypes: ContentTypes,
    mapper: Function2<*, *, *>,
    cacheable: Boolean,
    retryCount: Int,
) : BaseLoader<MarkMessageResultModel, MessageCenterMarkMessageMutation.Data>(contentTypes, mapper, cacheable, retryCount)
