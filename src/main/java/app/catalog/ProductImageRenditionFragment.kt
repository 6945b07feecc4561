/*
 * Holds one image rendition's height, url and width, all required.
 */
package app.catalog

data class ProductImageRenditionFragment(
  val height: Int,
  val url: String,
  val width: Int,
)
