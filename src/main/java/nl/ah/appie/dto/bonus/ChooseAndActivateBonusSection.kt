package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

/**
 * Holds both alvoVanOrProducts and a nullable alvoVanOrProduct; only the plural list is
 * required when deserializing.
 */
@Keep
data class ChooseAndActivateBonusSection(
    val sectionType: String,
    val sectionDescription: String,
    val alvoVanOrProducts: List<ProductOrAlvoVan>,
    val maxActivations: Int,
    val alvoVanOrProduct: List<ProductOrAlvoVan>? = null,
    val sectionImage: List<Image>? = null,
)
