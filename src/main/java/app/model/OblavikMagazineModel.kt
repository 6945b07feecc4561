/*
 * Describes one magazine edition by year, link and thumbnail image link.
 */
package app.model

data class OblavikMagazineModel(
    val edition: String,
    val year: Int,
    val url: String,
    val thumbnailImageUrl: String
)
