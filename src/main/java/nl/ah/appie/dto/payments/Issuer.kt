/*
 * Holds one payment issuer's name, image and optional id and url.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep

@Keep
data class Issuer(
	val id: Int? = null,
	val image: String = "",
	val name: String = "",
	val url: String? = null
)
