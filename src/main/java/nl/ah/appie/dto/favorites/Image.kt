/*
 * Describes an image's URL with its height and width, each given a default.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class Image(
    val height: Int = 0,
    val url: String = "",
    val width: Int = 0
)
