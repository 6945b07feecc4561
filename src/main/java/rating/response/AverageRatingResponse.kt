package rating.response

/**
 * A recipe's average rating as the rating query and the rate mutation answer it; average is null when no one rated it.
 */
data class AverageRatingResponse(
    val average: Double?,
    val count: Int
)
