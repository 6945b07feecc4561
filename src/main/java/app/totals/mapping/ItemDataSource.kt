package app.totals.mapping

import app.graphql3.PurchaseStampBalanceQuery
import app.loyalty.state.PurchaseStampBalance
import graphql.BaseLoader

/**
 * Loads a single purchase stamp balance through BaseLoader, with mapper, flag and mode passed
 * through unchanged.
 */
class ItemDataSource(
    contentTypes: ContentTypes,
    mapper: (PurchaseStampBalanceQuery.Data, List<*>) -> PurchaseStampBalance,
    flag: Boolean,
    mode: Int
) : BaseLoader<PurchaseStampBalance, PurchaseStampBalanceQuery.Data>(contentTypes, mapper, flag, mode)
