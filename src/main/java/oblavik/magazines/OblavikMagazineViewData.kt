/*
 * Immutable data for one magazine: edition, year, link and thumbnail image URL.
 */
package oblavik.magazines

data class OblavikMagazineViewData(
    val edition: String, val year: Int, val url: String,
    val thumbnailImageUrl: String
)
