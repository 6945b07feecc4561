/*
 * Image dimensions and URL; all three default to null.
 */
package nl.ah.appie.composed.productshelves.api.dto

import androidx.annotation.Keep

@Keep
data class Image(
    val height: Int? = null,
    val url: String? = null,
    val width: Int? = null,
)
