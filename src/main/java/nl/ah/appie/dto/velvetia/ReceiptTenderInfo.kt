/*
 * Holds one tender line of a receipt, with its amount and type kept as text.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class ReceiptTenderInfo(
    val tenderAmount: String = String(),
    val tenderType: String = String()
)
