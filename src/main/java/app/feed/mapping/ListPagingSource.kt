package app.feed.mapping

import com.apollographql.apollo3.api.Operation
import app.graphql3.GetBriteTixQuery
import home.model.BriteTixModel

/**
 * Loads from an explicit list of page variables instead of a page size; the mapper may return null
 * per page.
 */
class ListPagingSource(contentTypes: Operation<GetBriteTixQuery.Data>, mapper: (GetBriteTixQuery.Data, List<Variables>) -> BriteTixModel?, cacheable: Boolean, pages: List<Variables>) : BaseLoader<BriteTixModel, GetBriteTixQuery.Data>(contentTypes, mapper, cacheable, pages)
