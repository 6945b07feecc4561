package app.billing.api

import app.graphql3.SubscriptionBundleSubscribeMutation
import app.subscription.models.PaymentModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

/**
 * Loader for subscribing to a bundle; the answer is the payment to complete. Caching and the cache
 * tag come from the caller.
 */
class SubscribeBundleRequest(
    request: Operation<SubscriptionBundleSubscribeMutation.Data>,
    transformer: Function2<SubscriptionBundleSubscribeMutation.Data, List<Error>, PaymentModel>,
    cacheable: Boolean,
    cacheTag: Int
): BaseLoader<PaymentModel, SubscriptionBundleSubscribeMutation.Data>(
    request,
    transformer,
    cacheable,
    cacheTag
)
