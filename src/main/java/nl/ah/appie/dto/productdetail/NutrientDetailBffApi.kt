/*
 * Carries one nutrient's reported values; every field is nullable with a null default, so
 * instances can be built from any subset.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class NutrientDetailBffApi(
    val dailyValueIntakePercent: Double? = null,
    val dailyValueIntakePercentMeasurementPrecisionCode: CodeWithLabelBffApi? = null,
    val measurementPrecisionCode: CodeWithLabelBffApi? = null,
    val nutrientSource: List<String>? = null,
    val nutrientTypeCode: CodeWithLabelBffApi? = null,
    val quantityContained: List<QuantityBffApi>? = null
)
