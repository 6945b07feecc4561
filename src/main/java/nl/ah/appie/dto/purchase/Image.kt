/*
 * Describes an image by url, width and height, each non-null with a default value.
 */
package nl.ah.appie.dto.purchase

import androidx.annotation.Keep

@Keep
data class Image(
    val height: Int = 0,
    val url: String = "",
    val width: Int = 0,
)
