/*
 * Loads the loyalty points balances query through BaseLoader and yields one program's
 * LoyaltyPointsBalanceModel, built by a mapper such as OfferLookupMapper.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.LoyaltyPointsBalancesQuery
import app.loyalty.LoyaltyPointsBalanceModel
import graphql.BaseLoader

class OfferLookupRequest constructor(
    query: Operation<LoyaltyPointsBalancesQuery.Data>,
    baseMapper: (LoyaltyPointsBalancesQuery.Data, List<Any?>) -> LoyaltyPointsBalanceModel,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<LoyaltyPointsBalanceModel, LoyaltyPointsBalancesQuery.Data>(query, baseMapper, cache, entryBonus)
