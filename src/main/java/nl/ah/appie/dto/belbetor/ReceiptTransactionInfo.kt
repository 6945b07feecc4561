/*
 * Identifies a transaction by lane, store, number and time, all kept as unparsed strings.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class ReceiptTransactionInfo(
    val laneNumber: String = "",
    val storeNumber: String = "",
    val transactionNumber: String = "",
    val transactionTime: String = ""
)
