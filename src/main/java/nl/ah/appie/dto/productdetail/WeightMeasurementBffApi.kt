/*
 * Carries a weight reading whose value, measurementUnitCode and weightInGRM all default to null,
 * so any may be absent.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class WeightMeasurementBffApi(
    val value: Double? = null,
    val measurementUnitCode: CodeWithLabelBffApi? = null,
    val weightInGRM: Long? = null,
)
