/*
 * A PriceComponentViewData whose `copy` swaps both price parts while keeping the advised-price
 * flag.
 */
package app.pricing2

data class DefaultPriceComponentViewData(
    override val showAdvisedPriceLabel: Boolean,
    override val currentPriceViewData: PriceDisplay,
    override val originalPriceViewData: PriceOriginalViewData?,
) : PriceComponentViewData {

    /**
     * This overload needs both arguments and is separate from the data-class `copy`;
     * `basePriceViewData` becomes `originalPriceViewData`.
     */
    override fun copy(
        currentPriceViewData: PriceDisplay,
        basePriceViewData: PriceOriginalViewData?,
    ): PriceComponentViewData {
        return DefaultPriceComponentViewData(
            showAdvisedPriceLabel = showAdvisedPriceLabel,
            currentPriceViewData = currentPriceViewData,
            originalPriceViewData = basePriceViewData
        )
    }
}
