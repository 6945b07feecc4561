package app.offers2

import app.graphql3.CreateGartaTecRequestLinkQuery
import app.loyalty.StampShareableModel
import graphql.BaseLoader

/**
 * Loader for creating a stamp-sharing request link; arguments go to BaseLoader as given.
 */
class SimpleValueRequest constructor(
    query: ContentTypes,
    baseMapper: (CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData, List<Any?>) -> StampShareableModel,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<StampShareableModel, CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData>(query, baseMapper, cache, entryBonus)
