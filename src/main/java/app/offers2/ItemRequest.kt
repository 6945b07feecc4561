/*
 * Loads the targeted offer challenge query through BaseLoader, and its mapper turns
 * TargetedOfferData into a ChallengeResult2. All four arguments go to the base unchanged.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.TargetedOfferChallengeQuery
import app.loyalty.ChallengeResult2
import graphql.BaseLoader

class ItemRequest constructor(
    query: Operation<TargetedOfferChallengeQuery.TargetedOfferData>,
    baseMapper: (TargetedOfferChallengeQuery.TargetedOfferData, List<Any?>) -> ChallengeResult2,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<ChallengeResult2, TargetedOfferChallengeQuery.TargetedOfferData>(query, baseMapper, cache, entryBonus)
