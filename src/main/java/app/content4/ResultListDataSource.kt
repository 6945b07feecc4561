package app.content4

import app.zalbebex.ZalbeBexItem
import app.graphql3.ZalbeBexContentQuery
import graphql.BaseLoader

/**
 * Loader for the flex page content query, producing a list of ZalbeBexItem.
 */
internal class ResultListDataSource(contentTypes: ContentTypes, mapper: Function2<*, *, *>, cacheable: Boolean, retryCount: Int) :
    BaseLoader<List<ZalbeBexItem>, ZalbeBexContentQuery.Data>(contentTypes, mapper, cacheable, retryCount)
