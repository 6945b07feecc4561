/*
 * Holds a postal code split into a numeric part and a letters part, both nullable.
 */
package nl.ah.appie.dto.pup

import androidx.annotation.Keep

@Keep
data class PostalCodeV1(
    val letters: String? = null,
    val numbers: Int? = null,
)
