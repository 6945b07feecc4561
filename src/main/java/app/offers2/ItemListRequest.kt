/*
 * Loads the loyalty programs query through BaseLoader, and its mapper turns LoyaltyProgramsData
 * into a list of ToGoLoyaltyProgram. gartaTecDelay fills BaseLoader's fourth parameter.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.LoyaltyProgramsQuery
import app.loyalty.ToGoLoyaltyProgram
import graphql.BaseLoader

class ItemListRequest constructor(
    query: Operation<LoyaltyProgramsQuery.LoyaltyProgramsData>,
    baseMapper: (LoyaltyProgramsQuery.LoyaltyProgramsData, List<Any?>) -> List<ToGoLoyaltyProgram>,
    cache: Boolean,
    gartaTecDelay: Int
) : BaseLoader<List<ToGoLoyaltyProgram>, LoyaltyProgramsQuery.LoyaltyProgramsData>(query, baseMapper, cache, gartaTecDelay)
