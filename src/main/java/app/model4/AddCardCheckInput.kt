/*
 * Holds a card type and a code string as one immutable input value.
 */
package app.model4

data class AddCardCheckInput(
    val cardType: kotlin.String,
    val code: kotlin.String,
)
