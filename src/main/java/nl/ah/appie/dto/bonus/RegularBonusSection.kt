/*
 * Immutable record for one bonus section: its type and description, a required item list, and an
 * optional second list and images that default to null.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class RegularBonusSection(
    val sectionType: String,
    val sectionDescription: String,
    val alvoVanOrProducts: List<ProductOrAlvoVan>,
    val alvoVanOrProduct: List<ProductOrAlvoVan>? = null,
    val sectionImage: List<Image>? = null
)
