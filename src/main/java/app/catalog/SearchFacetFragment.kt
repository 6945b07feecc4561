/*
 * Holds a search facet and its optional options, each option carrying a match count, a value of
 * any type and an optional image.
 */
package app.catalog

import app.model4.SearchFacetType

data class SearchFacetFragment(
  val label: String,
  
  val name: String,
  val options: List<Option>?,
  val type: SearchFacetType
) {
  data class Image(
    val url: String,
    val height: Int?,
    val width: Int?,
)
  data class Option(
    val matches: Int,
    val name: String,
    val selected: Boolean?,
    val value: Any,
    val image: Image?,
)
}
