package app.billing.api

import app.graphql3.SubscriptionPremiumSavingsQuery
import app.subscription.models.MoneyHolder
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for premium savings as a MoneyHolder; caching and the cache tag come from the caller.
 */
class ProductRequest(
    request: Operation<SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData>,
    transformer: Function2<SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData, List<Any>, MoneyHolder>,
    cacheable: Boolean,
    cacheTag: Int
): BaseLoader<MoneyHolder, SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData>(
    request,
    transformer,
    cacheable,
    cacheTag
)
