/*
 * Identifies a receipt's transaction by lane, store, transaction number and time, all kept as
 * unparsed strings.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class ReceiptTransactionInfo(
    val laneNumber: String = String(),
    val storeNumber: String = String(),
    val transactionNumber: String = String(),
    val transactionTime: String = String()
)
