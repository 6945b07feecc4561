/*
 * Ad image with link, MIME type and size; every field may be null.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class AdImage(
    val height: Int? = null,
    val link: String? = null,
    val mimeType: String? = null,
    val width: Int? = null,
)
