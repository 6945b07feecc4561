/*
 * Holds an image url with its width and height, zero by default.
 */
package nl.ah.appie.dto.pdfgenerator

import androidx.annotation.Keep

@Keep
data class Image(
	val height: Int = 0,
	val url: String = "",
	val width: Int = 0
)
