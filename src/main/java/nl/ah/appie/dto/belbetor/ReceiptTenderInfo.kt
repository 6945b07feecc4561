/*
 * One tender row; the amount and type stay raw, unparsed strings.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class ReceiptTenderInfo(
    val tenderAmount: String = "",
    val tenderType: String = ""
)
