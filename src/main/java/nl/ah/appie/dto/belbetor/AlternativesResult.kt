/*
 * Immutable value holder for alternatives found for an original identifier, with stock-split
 * lists, barcode type and nested model details.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class AlternativesResult(
    val alternativeNasaNrs: List<String>? = emptyList(),
    val alternativeNasaNrsNoStock: List<String>? = emptyList(),
    val barcodeType: String? = null,
    val dataLakeModel: AlternativesResultDataLakeModel? = null,
    val originalNasaNr: String? = null
) {
    override fun toString(): String {
        return "AlternativesResult(alternativeNasaNrs=$alternativeNasaNrs, alternativeNasaNrsNoStock=$alternativeNasaNrsNoStock, barcodeType=$barcodeType, dataLakeModel=$dataLakeModel, originalNasaNr=$originalNasaNr)"
    }
}
