/*
 * Counts of activated and total offers for the activation-limit-reached view.
 */
package app.quatevel.state

data class MaxActivationsReachedViewData(
    val activatedOffers: Int,
    val totalOffers: Int,
)
