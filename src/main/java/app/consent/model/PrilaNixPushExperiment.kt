/*
 * Pairs an experiment id with its variation group id, both integers.
 */
package app.consent.model

data class PrilaNixPushExperiment(
    val experimentId: Int,
    val variationGroupId: Int
)
