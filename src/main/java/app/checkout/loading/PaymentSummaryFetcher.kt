package app.checkout.loading

import app.checkout.payment.LinkedPayments
import app.checkout5.CheckoutLinkedPaymentsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loads linked payments; PaymentSummaryMapper fits the mapper signature.
 */
class PaymentSummaryFetcher(
    contentTypes: Operation<CheckoutLinkedPaymentsQuery.Data>,
    mapper: (CheckoutLinkedPaymentsQuery.Data, List<Any?>) -> LinkedPayments,
    flag: Boolean,
    mode: Int = 0
) : BaseLoader<LinkedPayments, CheckoutLinkedPaymentsQuery.Data>(contentTypes, mapper, flag, mode)
