/*
 * Rating summary in which only average and rating may be absent.
 */
package app.model

data class RecipeRatingModel(
    val average: Double?,
    val count: Int,
    val isLoggedIn: Boolean,
    val rating: Int?,
)
