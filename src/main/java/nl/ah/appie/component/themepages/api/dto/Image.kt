/*
 * Image URL with optional width and height; every field may be null.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class Image(
    val height: Int? = null,
    val url: String? = null,
    val width: Int? = null
)
