package app.checkout.overview2

/**
 * The order overview's one-off requests to its fragment (sheets, pages, payment screens), posted by the view
 * model's handlers on its event flow. Written for issue 74: it stood nowhere; the members are those its
 * posters in orderoverview/ send.
 */
sealed interface OverviewAction {

    /** The payment method sheet. */
    data object ShowPayment : OverviewAction

    /** Closes the sheet that is open (the celebration sheet's button). */
    data object CloseSheet : OverviewAction
}
