/*
 * Defines the closed set of actions the onboarding screen posts and handles: back, view products,
 * add card, opening the card form, and an enrolled card.
 */
package giftcard.npl

import app.giftcard.model.GiftCardEnrollmentResponseModel

sealed class NplCardAction {
    data class ShowNplCardForm(val prefillCode: String) : NplCardAction()
    data class NplCardAdded(val giftCardModel: GiftCardEnrollmentResponseModel) : NplCardAction()
    data object Back : NplCardAction()
    data object ViewProducts : NplCardAction()
    data object AddNplCard : NplCardAction()
}
