/*
 * Holds an image URL plus an optional width and height.
 */
package app.ixnobex

data class ImageFragment(
    val url: String,
    val width: Int?,
    val height: Int?,
)
