/*
 * Describes one image by its width, height and URL.
 */
package nl.ah.appie.dto.solrovel

import androidx.annotation.Keep

@Keep
data class Image(
    val width: Int,
    val height: Int,
    val url: String
)
