/*
 * Holds an image URL with its width and height, all required.
 */
package app.ixnobex

data class ProductImage(
  val url: String,
  val width: Int,
  val height: Int
)
