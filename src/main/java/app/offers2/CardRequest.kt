package app.offers2

import app.graphql3.GartaTecRequestTransferMutation
import app.loyalty.StampTransferResult
import graphql.BaseLoader

/**
 * Loader for a stamp-sharing request transfer, giving the same result type as the gift transfer.
 */
class CardRequest constructor(
    query: ContentTypes,
    baseMapper: (GartaTecRequestTransferMutation.Data, List<Any?>) -> StampTransferResult,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<StampTransferResult, GartaTecRequestTransferMutation.Data>(query, baseMapper, cache, entryBonus)
