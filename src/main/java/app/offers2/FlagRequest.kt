/*
 * Runs the GartaTec request validation query through BaseLoader and passes the query, mapper,
 * cache flag and entryBonus straight through, so the loaded value is a
 * StampRequestValidationResultModel.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.GartaTecRequestValidateQuery
import app.loyalty.StampRequestValidationResultModel
import graphql.BaseLoader

class FlagRequest constructor(
    query: Operation<GartaTecRequestValidateQuery.Data>,
    baseMapper: (GartaTecRequestValidateQuery.Data, List<Any?>) -> StampRequestValidationResultModel,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<StampRequestValidationResultModel, GartaTecRequestValidateQuery.Data>(query, baseMapper, cache, entryBonus)
