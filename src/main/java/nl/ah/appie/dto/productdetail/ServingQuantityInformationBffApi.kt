/*
 * Holds per-package serving and smallest-unit counts; servings are Double, allowing fractions, and
 * carry a precision code.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ServingQuantityInformationBffApi(
    val maximumNumberOfSmallestUnitsPerPackage: Long? = null,
    val numberOfServingsPerPackage: Double? = null,
    val numberOfSmallestUnitsPerPackage: Long? = null,
    val numberOfServingsPerPackageMeasurementPrecisionCode: ServingMeasurePrecisionCodeApi? = null
)
