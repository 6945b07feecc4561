/*
 * Bundles a card id, a card secret and a numeric issuer id as immutable data.
 */
package app.model4

data class GiftCardCredentials(
    val cardId: kotlin.String,
    val cardSecret: kotlin.String,
    val issuerId: kotlin.Int,
)
