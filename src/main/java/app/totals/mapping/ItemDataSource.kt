/*
 * Binds the purchase stamp balance query and a mapper producing a single PurchaseStampBalanceModel
 * to BaseLoader, passing flag and mode through unchanged.
 */
package app.totals.mapping

import app.graphql3.PurchaseStampBalanceQuery
import app.loyalty.state.PurchaseStampBalanceModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ItemDataSource(
    contentTypes: Operation<PurchaseStampBalanceQuery.Data>,
    mapper: (PurchaseStampBalanceQuery.Data, List<*>) -> PurchaseStampBalanceModel,
    flag: Boolean,
    mode: Int
) : BaseLoader<PurchaseStampBalanceModel, PurchaseStampBalanceQuery.Data>(contentTypes, mapper, flag, mode)
