package app.checkout.payment

/**
 * The kind of a card linked to an order's payment: a debit card (DCT) or a gift card.
 */
enum class CardType {
    DCT,
    GIFT_CARD,
}
