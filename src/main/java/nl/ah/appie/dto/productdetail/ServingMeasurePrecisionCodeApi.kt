/*
 * Pairs a required list of language labels with an optional code value.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ServingMeasurePrecisionCodeApi(
    val ahCodeName: List<LanguageLabel>,
    val codeValue: String? = null
)
