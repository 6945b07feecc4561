/*
 * Holds three optional origin strings, each defaulting to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class Origin(
    val countryOfOrigin: String? = null,
    val placeOfBirth: String? = null,
    val placeOfSlaughter: String? = null
)
