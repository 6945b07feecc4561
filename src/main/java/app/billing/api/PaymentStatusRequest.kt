package app.billing.api

import app.graphql3.PaymentStatusQuery
import app.subscription.models.PaymentModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for a payment status; caching and the cache tag are chosen by the caller.
 */
class PaymentStatusRequest(
    request: Operation<PaymentStatusQuery.Data>,
    transformer: Function2<PaymentStatusQuery.Data, List<Any>, PaymentModel.PaymentStatus>,
    cacheable: Boolean,
    cacheTag: Int
): BaseLoader<PaymentModel.PaymentStatus, PaymentStatusQuery.Data>(
    request,
    transformer,
    cacheable,
    cacheTag
)
