/*
 * Puts one connected card in one of three states, and every state exposes that same card.
 */
package payment.ui

import app.checkout.overview2.ActionComponentViewData as PaymentOption

/**
 * Because connectedCard is declared here, callers can read the card without matching on the
 * variant.
 */
sealed interface ConnectedCardState {
    val connectedCard: PaymentOption.ConnectedCard

    data class Default(override val connectedCard: PaymentOption.ConnectedCard) : ConnectedCardState
    data class Choice(override val connectedCard: PaymentOption.ConnectedCard) : ConnectedCardState
    data class ActiveReservation(override val connectedCard: PaymentOption.ConnectedCard) : ConnectedCardState
}
