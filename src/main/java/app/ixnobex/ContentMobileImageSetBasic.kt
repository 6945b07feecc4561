/*
 * Holds one image's pixel size, link, MIME type and optional variant.
 */
package app.ixnobex

data class ContentMobileImageSetBasic(
  val width: Int,
  val height: Int,
  val link: String,
  val variant: app.model4.ContentImageVariantType?,
  val mimeType: String
)
