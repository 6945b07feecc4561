/*
 * Binds the stamp-balance query to WalletStatus for BaseLoader, passing the operation, mapper,
 * flag and mode straight through; mode defaults to 0.
 */
package app.checkout.loading

import app.checkout.payment.WalletStatus
import app.checkout5.CheckoutStampBalanceQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class AmountFetcher(
    contentTypes: Operation<CheckoutStampBalanceQuery.Data>,
    mapper: (CheckoutStampBalanceQuery.Data, List<Any?>) -> WalletStatus,
    flag: Boolean,
    mode: Int = 0
) : BaseLoader<WalletStatus, CheckoutStampBalanceQuery.Data>(contentTypes, mapper, flag, mode)
