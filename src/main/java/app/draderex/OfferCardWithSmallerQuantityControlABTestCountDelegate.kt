/*
 * Reports a campaign visit for the product card quantity control experiment at most once per
 * delegate instance, on the first card that is a SmallOfferProductCardViewData; other cards are
 * ignored.
 */
package app.draderex

import bonus.SmallOfferProductCardViewData
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.experiment.variation.ExperimentRegistry
import app.model.basket.ProductCardViewData

class OfferCardWithSmallerQuantityControlABTestCountDelegate(
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
) {
    private var counted: Boolean = false

    suspend operator fun invoke(productCardViewData: ProductCardViewData) {
        if (counted) return
        if (productCardViewData is SmallOfferProductCardViewData) {
            countCampaignVisitUseCase.invoke(
                ExperimentRegistry.BrowseProductCardQuantityControlHeight,
            )
            // Set only after the count call returns, so if that call throws, a later card triggers
            // another attempt.
            counted = true
        }
    }
}
