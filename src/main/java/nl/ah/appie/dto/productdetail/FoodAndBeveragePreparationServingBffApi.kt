/*
 * Groups optional preparation and serving entries with optional serving quantity information, both
 * null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class FoodAndBeveragePreparationServingBffApi(
    val preparationServing: List<PreparationServingBffApi>? = null,
    val servingQuantityInformation: ServingQuantityInformationBffApi? = null
)
