/*
 * Immutable value pairing an image URL with its integer height and width.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class Image(val url: String, val height: Int, val width: Int)
