/*
 * Mirrors Image field for field: required width, height and URL string.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ImageBffApi(
    val width: Int,
    val height: Int,
    val url: String
)
