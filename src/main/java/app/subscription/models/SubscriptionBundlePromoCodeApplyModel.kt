/*
 * Holds the outcome of applying a promo code: a status, an optional error message and an optional
 * list of bundles.
 */
package app.subscription.models

import app.model4.MutationResultStatus

data class SubscriptionBundlePromoCodeApplyModel(
    val errorMessage: String?,
    val result: List<AvailableSubscriptionsBundleModel>?,
    val status: MutationResultStatus
)
