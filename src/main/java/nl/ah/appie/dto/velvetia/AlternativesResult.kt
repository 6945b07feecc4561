/*
 * Holds alternative item numbers for one original number in two lists; the lists default to empty
 * but may be null.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class AlternativesResult(
    val alternativeNasaNrs: List<String>? = emptyList(),
    val alternativeNasaNrsNoStock: List<String>? = emptyList(),
    val barcodeType: String? = null,
    val dataLakeModel: AlternativesResultDataLakeModel? = null,
    val originalNasaNr: String? = null
)
