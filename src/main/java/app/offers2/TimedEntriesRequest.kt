/*
 * Loads the loyalty points transactions query through BaseLoader, and its mapper turns each
 * response into one StampTransactionPaging page.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.LoyaltyPointsTransactionsQuery
import app.loyalty.StampTransactionPaging
import graphql.BaseLoader

class TimedEntriesRequest constructor(
    query: Operation<LoyaltyPointsTransactionsQuery.Data>,
    baseMapper: (LoyaltyPointsTransactionsQuery.Data, List<Any?>) -> StampTransactionPaging,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<StampTransactionPaging, LoyaltyPointsTransactionsQuery.Data>(query, baseMapper, cache, entryBonus)
