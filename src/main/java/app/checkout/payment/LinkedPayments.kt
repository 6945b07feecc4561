/*
 * Lists the linked cards, the IDeal issuer, the stamp booklet count and an IDeal transaction flag.
 */
package app.checkout.payment

data class LinkedPayments(val cards: List<CardModel>, val iDealIssuer: IDealIssuer, val stampBooklets: Int, val hasIdealTransaction: Boolean)
