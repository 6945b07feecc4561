/*
 * Binds BaseLoader to the promo-code-apply mutation. Its transformer produces a
 * SubscriptionBundlePromoCodeApplyModel from the mutation data and a list. cacheTag defaults to 0.
 */
package app.billing.api

import app.graphql3.SubscriptionBundlePromoCodeApplyMutation
import app.subscription.models.SubscriptionBundlePromoCodeApplyModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class PlanRequest(
    request: Operation<SubscriptionBundlePromoCodeApplyMutation.Data>,
    transformer: Function2<SubscriptionBundlePromoCodeApplyMutation.Data, List<Any>, SubscriptionBundlePromoCodeApplyModel>,
    cacheable: Boolean,
    cacheTag: Int = 0
): BaseLoader<SubscriptionBundlePromoCodeApplyModel, SubscriptionBundlePromoCodeApplyMutation.Data>(
    request,
    transformer,
    cacheable,
    cacheTag
)
