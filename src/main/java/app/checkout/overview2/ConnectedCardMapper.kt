/*
 * Maps a connected card model into the ConnectedCard view row, passing its cardAlias as the hint.
 */
package app.checkout.overview2

import payment.model.ConnectedCardModel

fun ConnectedCardModel.toConnectedCard(): ActionComponentViewData.ConnectedCard {
    return ActionComponentViewData.ConnectedCard(
        id = this.id,
        cardHint = this.cardAlias,
        cardArtUrl = this.getCardArtUrl(),
    )
}
