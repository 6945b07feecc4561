package scratchcard.viewdata

/**
 * Data to configure a scratchcard.
 *
 * @property cardImageUrl The url with the image of the card.
 * @property offerViewData The data of the offer for the scratchard.
 * @property numberOfCardsRemaining The number of cards that are remaining to scratch.
 * @property showCelebrationMoment True if we want to show a celebration on the app, false otherwise.
 * @property showIntroductionAnimation True whether the static card has to show intro animation.
 * @property shouldAutoScratch True whether the introduction animation has to auto-scratch.
 * @property isScratchingCompleted True once the card is scratched open (read by the view model's close request).
 */
data class DigitalScratchCardViewData(
    val cardImageUrl: String?,
    val offerViewData: OfferViewData,
    val numberOfCardsRemaining: Int,
    val showCelebrationMoment: Boolean,
    val showIntroductionAnimation: Boolean,
    val shouldAutoScratch: Boolean = false,
    val isScratchingCompleted: Boolean = false,
)
