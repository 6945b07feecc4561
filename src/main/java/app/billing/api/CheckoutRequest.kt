/*
 * Binds BaseLoader to the subscription-fetch query. Its transformer gets the query data and the
 * Apollo errors and returns the subscription model paired with a list of ErrorModel. All four
 * arguments are forwarded, and cacheTag has no default.
 */
package app.billing.api

import app.graphql3.FetchSubscriptionQuery
import app.subscription.models.ErrorModel
import app.subscription.models.SubscriptionModel as SubscriptionModel2
import graphql.BaseLoader
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

class CheckoutRequest(
    request: Operation<FetchSubscriptionQuery.Data>,
    transformer: Function2<FetchSubscriptionQuery.Data, List<Error>, Pair<SubscriptionModel2, List<ErrorModel>>>,
    cacheable: Boolean,
    cacheTag: Int
): BaseLoader<Pair<SubscriptionModel2, List<ErrorModel>>, FetchSubscriptionQuery.Data>(
    request,
    transformer,
    cacheable,
    cacheTag
)
