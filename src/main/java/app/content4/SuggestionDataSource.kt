package app.content4

import app.zalbebex.ZalbeBexRichContentDetailModel
import app.graphql3.ZalbeBexRichContentDetailQuery
import graphql.BaseLoader

/**
 * Loader for the rich content detail query, producing a ZalbeBexRichContentDetailModel.
 */
internal class SuggestionDataSource(contentTypes: ContentTypes, mapper: Function2<*, *, *>, cacheable: Boolean, retryCount: Int) :
    BaseLoader<ZalbeBexRichContentDetailModel, ZalbeBexRichContentDetailQuery.Data>(contentTypes, mapper, cacheable, retryCount)
