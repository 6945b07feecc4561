/*
 * Holds one image's optional dimensions, required URL and optional variant, with value equality
 * over all four properties.
 */
package app.ixnobex

import app.model4.ContentImageVariantType

public class ContentImage(
  public val width: Int?,
  public val height: Int?,
  public val url: String,
  public val variant: ContentImageVariantType?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentImage) return false
    if (width != other.width) return false
    if (height != other.height) return false
    if (url != other.url) return false
    if (variant != other.variant) return false

    return true
  }

  /**
   * Combines properties in declaration order with factor 31, and nulls count as 0; e.g. width 2
   * and height 3 give 2*31+3 = 65 before url and variant are mixed in.
   */
  override fun hashCode(): Int {
    var result = width?.hashCode() ?: 0
    result = 31 * result + (height?.hashCode() ?: 0)
    result = 31 * result + url.hashCode()
    result = 31 * result + (variant?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "ContentImageSetBasic(" +
      "width=$width, " +
      "height=$height, " +
      "url=$url, " +
      "variant=$variant" +
      ")"
}
