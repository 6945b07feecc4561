/*
 * Holds a title and a description, both required non-null strings.
 */
package nl.ah.appie.dto.solrovel

import androidx.annotation.Keep

@Keep
data class AlvoVanConditions(
    val title: String,
    val description: String,
)
