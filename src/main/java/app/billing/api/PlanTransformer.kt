/*
 * Maps the promo-code-apply mutation result into a model that holds its error message, its status
 * and the mapped bundles.
 */
package app.billing.api

import app.graphql3.SubscriptionBundlePromoCodeApplyMutation
import app.subscription.models.SubscriptionBundlePromoCodeApplyModel

class PlanTransformer: Function2<SubscriptionBundlePromoCodeApplyMutation.Data, List<Any>, SubscriptionBundlePromoCodeApplyModel> {

    override fun invoke(
        data: SubscriptionBundlePromoCodeApplyMutation.Data,
        sources: List<Any>
    ): SubscriptionBundlePromoCodeApplyModel {
        // result stays null when the mutation returns none. Otherwise each bundle fragment goes
        // through toOrderDetails, in order.
        return SubscriptionBundlePromoCodeApplyModel(
            errorMessage = data.subscriptionBundlePromoCodeApply.errorMessage,
            result = data.subscriptionBundlePromoCodeApply.result?.map { it.bundleFragment.toOrderDetails() },
            status = data.subscriptionBundlePromoCodeApply.status
        )
    }

}
