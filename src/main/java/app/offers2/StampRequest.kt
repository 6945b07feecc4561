/*
 * Runs the GartaTec gift transfer mutation through BaseLoader, and a mapper such as StampMapper
 * turns its data into a StampTransferResult.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.TransferGartaTecGiftMutation
import app.loyalty.StampTransferResult
import graphql.BaseLoader

class StampRequest constructor(
    query: Operation<TransferGartaTecGiftMutation.Data>,
    baseMapper: (TransferGartaTecGiftMutation.Data, List<Any?>) -> StampTransferResult,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<StampTransferResult, TransferGartaTecGiftMutation.Data>(query, baseMapper, cache, entryBonus)
