/*
 * Holds rich content data: a title, a required document UUID and an optional card image with its
 * image variants.
 */
package app.ixnobex

data class ZalbeBexRichContent(
  val id: String?,
  val data: Data?
) {
  data class CardImage(
    val variants: List<Variant>,
    val description: String?
  )

  data class Data(
    val title: String?,
    val documentUUID: String,
    val cardImage: CardImage?
  )

  /**
   * Only url is required; a variant's size may be unknown.
   */
  data class Variant(
    val url: String,
    val width: Int?,
    val height: Int?,
    val description: String?,
    val variant: app.model4.ContentImageVariantType?
  )
}
