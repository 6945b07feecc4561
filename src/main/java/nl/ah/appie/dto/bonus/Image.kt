/*
 * Carries an image URL together with its integer width and height.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class Image(
    val width: Int,
    val height: Int,
    val url: String
)
