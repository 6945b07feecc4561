package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

/**
 * Holds one bonus section: its products, description, images and type, with empty defaults for
 * every field.
 */
@Keep
data class BonusSection(
    val alvoVanOrProducts: List<ProductOrAlvoVan> = emptyList(),
    val sectionDescription: String = "",
    val sectionImage: List<Image>? = emptyList(),
    val sectionType: String = ""
)
