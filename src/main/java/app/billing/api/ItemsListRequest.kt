/*
 * Binds BaseLoader to the iDEAL issuer query. Its transformer turns the query data and the Apollo
 * errors into a list of SubscriptionPaymentIDealIssuerModel. cacheable and cacheTag must both be
 * given.
 */
package app.billing.api

import app.graphql3.SubscriptionPaymentIDealIssuerQuery
import app.subscription.models.SubscriptionPaymentIDealIssuerModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

class ItemsListRequest(
    request: Operation<SubscriptionPaymentIDealIssuerQuery.Data>,
    transformer: Function2<SubscriptionPaymentIDealIssuerQuery.Data, List<Error>, List<SubscriptionPaymentIDealIssuerModel>>,
    cacheable: Boolean,
    cacheTag: Int
): BaseLoader<List<SubscriptionPaymentIDealIssuerModel>, SubscriptionPaymentIDealIssuerQuery.Data>(
    request,
    transformer,
    cacheable,
    cacheTag
)
