package app.giftcard.model

/**
 * Outcome of a gift card request.
 */
sealed interface GiftCardOutcome {
    /** The gift card is not activated */
    data object NotActivated : GiftCardOutcome

    /** The gift card has no balance */
    data object NoBalance : GiftCardOutcome

    /**
     * The request was declined.
     */
    data object Declined : GiftCardOutcome

    /** An unspecified, generic failure */
    data object GenericError : GiftCardOutcome
}
