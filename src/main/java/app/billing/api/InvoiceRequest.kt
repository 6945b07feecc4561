package app.billing.api

import app.graphql3.SubscriptionBundleSubscribeMutation
import app.subscription.models.PaymentModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for the subscribe mutation, producing a PaymentModel; caching is chosen by the caller.
 */
class InvoiceRequest(
    request: Operation<SubscriptionBundleSubscribeMutation.SubscriptionBundleSubscribeData>,
    transformer: Function2<SubscriptionBundleSubscribeMutation.SubscriptionBundleSubscribeData, List<Any>, PaymentModel>,
    cacheable: Boolean,
    cacheTag: Int
): BaseLoader<PaymentModel, SubscriptionBundleSubscribeMutation.SubscriptionBundleSubscribeData>(
    request,
    transformer,
    cacheable,
    cacheTag
)
