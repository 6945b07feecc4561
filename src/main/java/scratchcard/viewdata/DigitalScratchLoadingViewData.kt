package scratchcard.viewdata

/**
 * Data to configure the loading animation of a scratchcard.
 *
 * @property showNumberOfCardsRemaining True whether we want to show the number of the remaining cards to scratch, otherwaise false.
 * @property numberOfCardsRemaining The number of the remaining cards to scratch.
 */
data class DigitalScratchLoadingViewData(
    val showNumberOfCardsRemaining: Boolean,
    val numberOfCardsRemaining: Int,
)
