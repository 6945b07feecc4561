/*
 * Binds BaseLoader to the bundle-subscribe mutation. Its transformer turns the mutation data and
 * the Apollo errors into a PaymentModel. All four constructor arguments are passed straight
 * through.
 */
package app.billing.api

import app.graphql3.SubscriptionBundleSubscribeMutation
import app.subscription.models.PaymentModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

class InvoiceRequest(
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
