/*
 * Holds an image's url, height and width, defaulting to null or zero.
 */
package nl.ah.appie.dto.togo

import androidx.annotation.Keep

@Keep
data class Image(
    val height: Int = 0,
    val url: String? = null,
    val width: Int = 0
)
