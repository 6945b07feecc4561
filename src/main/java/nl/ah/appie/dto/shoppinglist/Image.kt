/*
 * Describes one image by its width, height and URL, all required.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep

@Keep
data class Image(val width: Int, val height: Int, val url: String)
