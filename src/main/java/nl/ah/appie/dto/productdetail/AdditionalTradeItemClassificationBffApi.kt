/*
 * Wraps one optional classification system code, null by default when omitted.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class AdditionalTradeItemClassificationBffApi(
    val additionalTradeItemClassificationSystemCode: CodeWithLabelBffApi? = null
)
