/*
 * Pairs an integer item id with an integer quantity, both required.
 */
package app.model4

data class PriceLineItem(
  val id: Int,
  val quantity: Int
)
