/*
 * Pairs a Product2 with an Int quantity; no range is enforced here.
 */
package app.shop.model

import app.checkout7.Product2

data class ProductWithQuantity(
  val product: Product2,
  val quantity: Int
)
