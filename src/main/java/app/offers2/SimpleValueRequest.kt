/*
 * Runs the GartaTec request link operation through BaseLoader and passes the query, mapper, cache
 * flag and entryBonus unchanged, so the loaded value is a StampShareableModel like the one
 * SimpleValueMapper builds.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.CreateGartaTecRequestLinkQuery
import app.loyalty.StampShareableModel
import graphql.BaseLoader

class SimpleValueRequest constructor(
    query: Operation<CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData>,
    baseMapper: (CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData, List<Any?>) -> StampShareableModel,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<StampShareableModel, CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData>(query, baseMapper, cache, entryBonus)
