package scratchcard.viewdata

import bonus.ProductOfferCardViewData

/**
 * Data of a product offer.
 *
 * @property data The [ProductOfferCardViewData] related to the offer.
 */
data class DigitalScratchCardProductOfferViewData(
    val data: ProductOfferCardViewData,
) : OfferViewData
