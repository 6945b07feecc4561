/*
 * Describes a grocery list entry by product id, with its quantity, position and crossed-off flag.
 */
package app.model4

data class NewGroceryItem(
  val productId: Int,
  val quantity: Int,
  val position: Int,
  val crossedOff: Boolean,
)
