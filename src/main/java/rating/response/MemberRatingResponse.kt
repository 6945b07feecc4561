package rating.response

/**
 * The member's own rating of a recipe; null when the member has not rated it.
 */
data class MemberRatingResponse(
    val rating: Int?
)
