/*
 * Binds BaseLoader to the premium-savings query. Its transformer, written as a function type,
 * returns a nullable MoneyHolder from the query data and the Apollo errors. cacheTag defaults to
 * 0.
 */
package app.billing.api

import app.graphql3.SubscriptionPremiumSavingsQuery
import app.subscription.models.MoneyHolder
import graphql.BaseLoader
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

class ProductRequest(
    request: Operation<SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData>,
    transformer: (SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData, List<Error>) -> MoneyHolder?,
    cacheable: Boolean,
    cacheTag: Int = 0
): BaseLoader<MoneyHolder, SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData>(
    request,
    transformer,
    cacheable,
    cacheTag
)
