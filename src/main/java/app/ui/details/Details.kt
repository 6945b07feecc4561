/*
 * Pairs an image resource id with a title and a description string.
 */
package app.ui.details

data class Details(
    val imageResId: Int,
    val titleText: String,
    val descriptionText: String
)
