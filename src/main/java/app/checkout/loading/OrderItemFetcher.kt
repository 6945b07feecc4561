package app.checkout.loading

import app.checkout.payment.PaymentMethodType
import app.checkout5.CheckoutDebitTypeQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loads the debit type query and maps it to a PaymentMethodType.
 */
class OrderItemFetcher(
    contentTypes: Operation<CheckoutDebitTypeQuery.Data>,
    mapper: (CheckoutDebitTypeQuery.Data, List<Any?>) -> PaymentMethodType,
    flag: Boolean,
    mode: Int = 0
) : BaseLoader<PaymentMethodType, CheckoutDebitTypeQuery.Data>(contentTypes, mapper, flag, mode)
