/*
 * Two interchangeable versions of price component state with identical fields. Being data classes,
 * V1 and V2 with equal fields are still unequal, since they are different types. Each version's
 * `copy` returns the same version it was called on, so the version survives price updates while
 * the advised-price flag is carried over.
 */
package app.pricing2

sealed interface PriceViewDataVersion : PriceComponentViewData {

    data class V1(
        override val showAdvisedPriceLabel: Boolean,
        override val currentPriceViewData: PriceDisplay,
        override val originalPriceViewData: PriceOriginalViewData?,
    ) : PriceViewDataVersion {

        /**
         * Returns a V1, never a V2; `basePriceViewData` is stored as `originalPriceViewData`.
         */
        override fun copy(
            currentPriceViewData: PriceDisplay,
            basePriceViewData: PriceOriginalViewData?,
        ): PriceComponentViewData {
            return V1(
                showAdvisedPriceLabel = showAdvisedPriceLabel,
                currentPriceViewData = currentPriceViewData,
                originalPriceViewData = basePriceViewData
            )
        }
    }

    data class V2(
        override val showAdvisedPriceLabel: Boolean,
        override val currentPriceViewData: PriceDisplay,
        override val originalPriceViewData: PriceOriginalViewData?,
    ) : PriceViewDataVersion {

        /**
         * Mirrors V1's `copy` but keeps the result a V2, so code that branches on the version
         * still sees V2 after a price change.
         */
        override fun copy(
            currentPriceViewData: PriceDisplay,
            basePriceViewData: PriceOriginalViewData?,
        ): PriceComponentViewData {
            return V2(
                showAdvisedPriceLabel = showAdvisedPriceLabel,
                currentPriceViewData = currentPriceViewData,
                originalPriceViewData = basePriceViewData,
            )
        }
    }
}
