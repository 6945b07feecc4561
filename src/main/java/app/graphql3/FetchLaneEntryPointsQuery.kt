// Operation models written from the adapters that fill them.
package app.graphql3

import app.model4.EntryPointContentVariantType

/**
 * Holds only the card extended content model, which FetchMyLaneEntryPointsQuery.ContentVariant
 * uses.
 */
class FetchLaneEntryPointsQuery {
  /**
   * The text fields and labelBackgroundColors may be null, while imageUrls, fontColor,
   * backgroundColors and target are required.
   */
  data class OnEntryPointCardExtendedContent(
    val variantType: EntryPointContentVariantType?,
    val title: String?,
    val subtitle: String?,
    val body: String?,
    val label: String?,
    val labelBackgroundColors: List<String>?,
    val imageUrls: List<String>,
    val fontColor: String,
    val backgroundColors: List<String>,
    val target: FetchMyAhLaneEntryPointsQuery.CardExtendedTarget
  )

}
