/*
 * Wraps the GartaTec request transfer mutation in a BaseLoader that yields a StampTransferResult,
 * and adds a second constructor for mappers typed as returning Any?.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.GartaTecRequestTransferMutation
import app.loyalty.StampTransferResult
import graphql.BaseLoader

/**
 * The second constructor casts its mapper without a runtime check, so a mapper passed there must
 * still return StampTransferResult values. That constructor also fixes entryBonus at 0.
 */
class CardRequest constructor(
    query: Operation<GartaTecRequestTransferMutation.Data>,
    baseMapper: (GartaTecRequestTransferMutation.Data, List<Any?>) -> StampTransferResult,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<StampTransferResult, GartaTecRequestTransferMutation.Data>(query, baseMapper, cache, entryBonus) {

    /** A loader that is not cached, whose [mapper] gives the transfer's result. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        query: Operation<GartaTecRequestTransferMutation.Data>,
        mapper: (GartaTecRequestTransferMutation.Data, List<Any?>) -> Any?,
    ) : this(query, mapper as (GartaTecRequestTransferMutation.Data, List<Any?>) -> StampTransferResult, false, 0)
}
