/*
 * Pairs an optional identifier value with its optional type code.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class AdditionalTradeItemIdentificationBffApi(
    val value: String? = null,
    val typeCode: CodeWithLabelBffApi? = null
)
