/*
 * Image URL with width and height, defaulting to empty and 0 when absent.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class Image(
    val height: Int = 0,
    val url: String = "",
    val width: Int = 0,
)
