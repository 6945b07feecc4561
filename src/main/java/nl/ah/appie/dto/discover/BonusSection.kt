/*
 * Holds a bonus section's list of ProductOrAlvoVan entries and its section type, both defaulting
 * to empty.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class BonusSection(
    val alvoVanOrProduct: List<ProductOrAlvoVan> = emptyList(),
    val sectionType: String = ""
)
