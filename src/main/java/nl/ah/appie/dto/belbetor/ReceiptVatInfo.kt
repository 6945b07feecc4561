/*
 * One VAT row of amount, rate and turnover, each an unparsed string.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class ReceiptVatInfo(
    val vatAmount: String = "",
    val vatRate: String = "",
    val vatTurnover: String = ""
)
