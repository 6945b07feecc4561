/*
 * Binds BaseLoader to the payment-status query. Its transformer turns the query data and the
 * Apollo errors into a single PaymentModel.PaymentStatus. All arguments are forwarded.
 */
package app.billing.api

import app.graphql3.PaymentStatusQuery
import app.subscription.models.PaymentModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

class PaymentStatusRequest(
    request: Operation<PaymentStatusQuery.PaymentStatusData>,
    transformer: Function2<PaymentStatusQuery.PaymentStatusData, List<Error>, PaymentModel.PaymentStatus>,
    cacheable: Boolean,
    cacheTag: Int
): BaseLoader<PaymentModel.PaymentStatus, PaymentStatusQuery.PaymentStatusData>(
    request,
    transformer,
    cacheable,
    cacheTag
)
