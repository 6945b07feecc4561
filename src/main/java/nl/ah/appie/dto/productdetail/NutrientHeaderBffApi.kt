/*
 * Groups nutrient details under one basis quantity and preparation state; every field is nullable
 * and defaults to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class NutrientHeaderBffApi(
    val dailyValueIntakeReference: List<String>? = null,
    val nutrientBasisQuantity: QuantityBffApi? = null,
    val nutrientBasisQuantityDescription: List<String>? = null,
    val nutrientDetail: List<NutrientDetailBffApi>? = null,
    val preparationStateCode: CodeWithLabelBffApi? = null
)
