/*
 * Describes an image by its integer width and height plus its URL.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class Image(
    val width: Int,
    val height: Int,
    val url: String,
)
