package app.content4

import app.zalbebex.ZalbeBexRichContentDetailModel
import app.graphql3.ZalbeBexRichContentDetailQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for the rich content detail query, producing a ZalbeBexRichContentDetailModel.
 */
internal class SuggestionDataSource(contentTypes: Operation<ZalbeBexRichContentDetailQuery.Data>, mapper: Function2<ZalbeBexRichContentDetailQuery.Data, List<com.apollographql.apollo3.api.Error>, ZalbeBexRichContentDetailModel?>, cacheable: Boolean, retryCount: Int) :
    BaseLoader<ZalbeBexRichContentDetailModel, ZalbeBexRichContentDetailQuery.Data>(contentTypes, mapper, cacheable, retryCount)
