/*
 * Holds one nutritional value entry; all three fields default to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class NutritionalValue(
    val description: String? = null,
    val label: String? = null,
    val perDailyValue: String? = null
)
