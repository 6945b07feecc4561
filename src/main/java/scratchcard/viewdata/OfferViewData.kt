package scratchcard.viewdata

/**
 * Wrapper for the data of an offer.
 *
 */
sealed interface OfferViewData
