/*
 * Holds an image url with its height and width; every field has a default, so it can be built
 * without arguments.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

@Keep
data class Image(
	val height: Int = 0,
	val url: String = "",
	val width: Int = 0,
)
