/*
 * Holds one VAT line of a receipt, with amount, rate and turnover kept as strings.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class ReceiptVatInfo(
    val vatAmount: String = String(),
    val vatRate: String = String(),
    val vatTurnover: String = String()
)
