/*
 * Describes a template by id and description, with a default empty preview Image.
 */
package nl.ah.appie.dto.pdfgenerator

import androidx.annotation.Keep

@Keep
data class Template(
	val contentDescription: String = "",
	val id: String = "",
	val previewImage: Image = Image()
)
