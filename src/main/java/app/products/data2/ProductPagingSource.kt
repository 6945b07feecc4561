/*
 * Loads product search pages by running the search operation and converting each response with the
 * given mapper into a ProductSearchResultModel.
 */
package app.products.data2

import app.search2.ProductSearchResultModel
import app.search9.SearchProductsExperimentalQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpHeader

/**
 * addTypenameToTopLevel is passed on as cacheFirst, and typeFactories is passed on as the request
 * headers.
 */
class ProductPagingSource(
    key: Operation<SearchProductsExperimentalQuery.Data>,
    mapper: (SearchProductsExperimentalQuery.Data, List<*>) -> ProductSearchResultModel,
    addTypenameToTopLevel: Boolean,
    typeFactories: List<HttpHeader>,
): BaseLoader<ProductSearchResultModel, SearchProductsExperimentalQuery.Data>(
    operation = key,
    transformer = mapper,
    cacheFirst = addTypenameToTopLevel,
    headers = typeFactories
)
