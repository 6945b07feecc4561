/*
 * Holds an image URL with its width and height, all required.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class Image(
  val width: Int,
  val height: Int,
  val url: String
)
