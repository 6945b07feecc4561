/*
 * Fixes the generic loader's types for the recent payment methods query: its mapper turns the
 * query data and a list argument into nullable payment methods.
 */
package app.checkout.loading

import app.checkout5.RecentPaymentMethodsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import payment.model.PaymentMethod

class CorrectionsListLoader(
    contentTypes: Operation<RecentPaymentMethodsQuery.Data>,
    loadMapper: Function2<RecentPaymentMethodsQuery.Data, List<*>, List<PaymentMethod?>>,
    shouldCache: Boolean,
    pageSize: Int = 0
) : BaseLoader<List<PaymentMethod?>, RecentPaymentMethodsQuery.Data>(
    contentTypes,
    loadMapper,
    shouldCache,
    pageSize
)
