/*
 * One entry of Nutrition's nutritionValues list; only id is non-nullable.
 */
package nl.ah.appie.dto.purchase

import androidx.annotation.Keep

/**
 * All fields default, so none is required.
 */
@Keep
data class NutritionalValues(
    val code: String? = null,
    val description: String? = null,
    val id: String = "",
    val name: String? = null,
    val shortCode: String? = null,
    val shortName: String? = null,
    val value: String? = null,
    val valuePerServingSize: String? = null
)
