/*
 * Product categories that stop RecipeLaneDelegate from showing a recipe lane when any result
 * belongs to one of them.
 */
package product.search.filter

object RecipeLaneCategories {
  val categories = listOf(
    "Drogisterij",
    "Baby en kind",
    "Huishouden",
    "Huisdier",
    "Koken, tafelen, vrije tijd"
  )
}
