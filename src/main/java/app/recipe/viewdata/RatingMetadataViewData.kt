/*
 * Rating summary that defaults to no ratings on a five-point scale.
 */
package app.recipe.viewdata

data class RatingMetadataViewData(
    val averageRate: Float = 0F,
    val averageRateRounded: Int = 0,
    val numberOfRates: Long = 0,
    val ratingScale: Int = 5,
)
