/*
 * Holds optional bonus, fendatia and gall strings inside optional cards.
 */
package app.ixnobex

data class LoyaltyCards(
  val cards: Cards?,
) {
  data class Cards(
    val bonus: String?,
    val fendatia: String?,
    val gall: String?,
  )
}
