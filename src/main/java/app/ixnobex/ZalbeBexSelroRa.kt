/*
 * Holds a content component with an optional payload: a titled list of entries, each with image
 * variants and link details, plus an optional see-more link.
 */
package app.ixnobex

import app.model4.ContentZalbeBexComponentType
import app.model4.ContentImageVariantType

data class ZalbeBexSelroRa(
  val type: ContentZalbeBexComponentType,
  val id: String?,
  val data: Data?
) {
  data class Data(
    val title: String?,
    val type: String?,
    val entries: List<Entry>,
    val seeMoreLink: SeeMoreLink?
  )

  data class SeeMoreLink(
    val mobileLink: String?,
    val title: String?,
    val isExternalMobileLink: Boolean
  )

  /**
   * documentUUID, title, linkType, images and isExternalLink are required; the other entry fields
   * may be null.
   */
  data class Entry(
    val images: Images,
    val campaignTag: String?,
    val documentUUID: String,
    val isExternalLink: Boolean,
    val linkType: app.model4.LinkType,
    val mobileLink: String?,
    val subtitle: String?,
    val subtitleAnalytics: String?,
    val title: String,
    val titleAnalytics: String?,
    val theme: String?,
  )

  data class Images(
    val variants: List<Variant>
  )

  /**
   * Only url is required; the size and variant type may be absent.
   */
  data class Variant(
    val height: Int?,
    val url: String,
    val variant: ContentImageVariantType?,
    val width: Int?,

    )
}
