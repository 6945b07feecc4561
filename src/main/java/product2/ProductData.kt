/*
 * Value holder for a product's title and its two identifiers, compared by all three fields.
 */
package product2

data class ProductData(
  val title: String,
  val hqId: String,
  val webShopId: String
)
