/*
 * Certification and identification strings, each defaulting to an empty list though typed
 * nullable.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ExtraInformation(
    val certifications: List<String>? = listOf(),
    val identifications: List<String>? = listOf(),
)
