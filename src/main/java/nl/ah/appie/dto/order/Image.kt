/*
 * Image pixel size and URL; absent values default to zero or an empty string.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class Image(
    val width: Int = 0,
    val height: Int = 0,
    val url: String = ""
)
