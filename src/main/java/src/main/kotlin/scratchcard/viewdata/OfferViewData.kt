package scratchcard.viewdata

/**
 * Wrapper for the data of an offer.
 *
 */
internal sealed interface OfferViewData
