/*
 * A BaseLoader subclass with its type arguments fixed to BriteTixModel and GetBriteTixQuery data,
 * passing all four constructor values straight to the superclass.
 */
package app.feed.mapping

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpHeader
import app.graphql3.GetBriteTixQuery
import graphql.BaseLoader
import home.model.BriteTixModel

class ListPagingSource(contentTypes: Operation<GetBriteTixQuery.Data>, mapper: (GetBriteTixQuery.Data, List<*>) -> BriteTixModel?, cacheable: Boolean, pages: List<HttpHeader>) : BaseLoader<BriteTixModel, GetBriteTixQuery.Data>(contentTypes, mapper, cacheable, pages)
