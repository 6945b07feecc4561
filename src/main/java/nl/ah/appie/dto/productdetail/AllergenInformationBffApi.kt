/*
 * Groups optional allergen entries with an optional free-text allergen statement.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class AllergenInformationBffApi(
    val items: List<AllergenBffApi>? = null,
    val statement: String? = null
)
