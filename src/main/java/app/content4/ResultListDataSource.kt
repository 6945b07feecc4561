package app.content4

import app.zalbebex.ZalbeBexItem
import app.graphql3.ProductDetailsSection as ZalbeBexContentQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for the flex page content query, producing a list of ZalbeBexItem.
 */
internal class ResultListDataSource(contentTypes: Operation<ZalbeBexContentQuery.Data>, mapper: Function2<ZalbeBexContentQuery.Data, List<com.apollographql.apollo3.api.Error>, List<ZalbeBexItem>?>, cacheable: Boolean, retryCount: Int) :
    BaseLoader<List<ZalbeBexItem>, ZalbeBexContentQuery.Data>(contentTypes, mapper, cacheable, retryCount)
