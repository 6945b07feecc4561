/*
 * Describes an image by its URL plus integer height and width.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep

@Keep
data class Image(val url: String, val height: Int, val width: Int)
