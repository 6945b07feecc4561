/*
 * A sealed contract for price display state; each implementation shown keeps its advised-price
 * flag in `copy` and replaces both prices.
 */
package app.pricing2

sealed interface PriceComponentViewData {

    val showAdvisedPriceLabel: Boolean
    val currentPriceViewData: PriceDisplay
    val originalPriceViewData: PriceOriginalViewData?

    fun copy(
        currentPriceViewData: PriceDisplay,
        basePriceViewData: PriceOriginalViewData?,
    ): PriceComponentViewData
}
