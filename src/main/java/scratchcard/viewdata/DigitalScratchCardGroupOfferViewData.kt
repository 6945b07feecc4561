package scratchcard.viewdata

import bonus.AlvoVanOfferCardViewData

/**
 * Data of a group offer.
 *
 * @property data The [AlvoVanOfferCardViewData] related to the offer.
 */
data class DigitalScratchCardGroupOfferViewData(
    val data: AlvoVanOfferCardViewData,
) : OfferViewData
