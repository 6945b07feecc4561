/*
 * Runs the same balances query as OfferLookupRequest, but its mapper yields a list of
 * LoyaltyPointsBalanceModel. stampsPerCard fills BaseLoader's fourth parameter.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.LoyaltyPointsBalancesQuery
import app.loyalty.LoyaltyPointsBalanceModel
import graphql.BaseLoader

class OffersListRequest constructor(
    query: Operation<LoyaltyPointsBalancesQuery.Data>,
    baseMapper: (LoyaltyPointsBalancesQuery.Data, List<Any?>) -> List<LoyaltyPointsBalanceModel>,
    cache: Boolean,
    stampsPerCard: Int
) : BaseLoader<List<LoyaltyPointsBalanceModel>, LoyaltyPointsBalancesQuery.Data>(query, baseMapper, cache, stampsPerCard)
