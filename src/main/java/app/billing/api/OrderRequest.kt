/*
 * Binds BaseLoader to the calculate-savings query. Its transformer turns the query data and the
 * Apollo errors into a SavingsModel. All constructor arguments are forwarded unchanged.
 */
package app.billing.api

import app.graphql3.SubscriptionCalculateSavingsQuery
import app.subscription.models.SavingsModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

class OrderRequest(
    request: Operation<SubscriptionCalculateSavingsQuery.Data>,
    transformer: Function2<SubscriptionCalculateSavingsQuery.Data, List<Error>, SavingsModel>,
    cacheable: Boolean,
    cacheTag: Int
): BaseLoader<SavingsModel, SubscriptionCalculateSavingsQuery.Data>(
    request,
    transformer,
    cacheable,
    cacheTag
)
