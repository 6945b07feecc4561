/*
 * Pairs an id with its source string, both empty by default.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep

@Keep
data class Reference(
	val id: String = "",
	val source: String = ""
)
