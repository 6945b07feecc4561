/*
 * Carries an image's height and width, which default to zero, and an optional url.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep

@Keep
data class ImageCommand(
    val height: Int = 0,
    val url: String? = null,
    val width: Int = 0
)
