package app.offers2

import app.graphql3.LoyaltyPointsTransactionsQuery
import app.loyalty.StampTransactionPaging
import graphql.BaseLoader

/**
 * Loader for one page of points transactions; arguments go to BaseLoader as given.
 */
class TimedEntriesRequest constructor(
    query: ContentTypes,
    baseMapper: (LoyaltyPointsTransactionsQuery.Data, List<Any?>) -> StampTransactionPaging,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<StampTransactionPaging, LoyaltyPointsTransactionsQuery.Data>(query, baseMapper, cache, entryBonus)
