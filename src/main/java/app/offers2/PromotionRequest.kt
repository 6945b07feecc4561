/*
 * Loads loyalty program content through BaseLoader. The result type is nullable because the mapper
 * may return null, as PromotionMapper does when no program comes back.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.LoyaltyProgramContentQuery
import app.loyalty.LoyaltyProgramContentModel
import graphql.BaseLoader

class PromotionRequest constructor(
    query: Operation<LoyaltyProgramContentQuery.Data>,
    baseMapper: (LoyaltyProgramContentQuery.Data, List<Any?>) -> LoyaltyProgramContentModel?,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<LoyaltyProgramContentModel?, LoyaltyProgramContentQuery.Data>(query, baseMapper, cache, entryBonus)
