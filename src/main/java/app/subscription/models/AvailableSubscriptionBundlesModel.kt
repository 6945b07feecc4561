/*
 * Holds the subscription bundles on offer as a plain list, which may be empty.
 */
package app.subscription.models

data class AvailableSubscriptionBundlesModel(val bundlesAvailable: List<AvailableSubscriptionsBundleModel>)
