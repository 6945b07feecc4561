package app.recipe.viewdata

/**
 * toString omits the "2", so logs show this as RatingViewData.
 */
data class RatingViewData2(
    val rating: Int = 0,
    /** How many ratings the average is of. */
    val ratingCount: Int = 0,
) {
    override fun toString() = "RatingViewData(rating=$rating)"
}
