/*
 * Holds an image's width, height and URL; all three are required.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class Image(
    val width: Int,
    val height: Int,
    val url: String
)
