/*
 * Pairs an optional average rating with the number of ratings counted.
 */
package app.model

data class AverageRatingModel(
    val average: Double?,
    val count: Int
)
