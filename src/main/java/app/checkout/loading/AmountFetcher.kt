package app.checkout.loading

import app.checkout.payment.WalletStatus
import app.checkout5.CheckoutStampBalanceQuery
import graphql.BaseLoader

/**
 * Loads the stamp balance; AmountMapper fits the mapper signature.
 */
class AmountFetcher(
    contentTypes: ContentTypes,
    mapper: (CheckoutStampBalanceQuery.Data, List<Any?>) -> WalletStatus,
    flag: Boolean,
    mode: Int
) : BaseLoader<WalletStatus, CheckoutStampBalanceQuery.Data>(contentTypes, mapper, flag, mode)
