package app.feed.mapping

import app.graphql3.GetBriteTixQuery
import home.model.BriteTixModel

/**
 * Loads from an explicit list of page variables instead of a page size; the mapper may return null
 * per page.
 */
class ListPagingSource(contentTypes: ContentTypes, mapper: (GetBriteTixQuery.Data, List<Variables>) -> BriteTixModel?, cacheable: Boolean, pages: List<Variables>) : BaseLoader<BriteTixModel, GetBriteTixQuery.Data>(contentTypes, mapper, cacheable, pages)
