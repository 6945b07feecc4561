/*
 * Bundles nutrient headers with claim strings; both lists default to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class NutritionalInformationBffApi(
    val nutrientHeaders: List<NutrientHeaderBffApi>? = null,
    val nutritionalClaim: List<String>? = null
)
