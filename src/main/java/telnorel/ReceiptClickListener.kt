/*
 * The callback a host gets when a receipt row is tapped.
 */
package telnorel

import java.time.LocalDateTime

interface ReceiptClickListener {
    fun onReceiptClicked(transactionId: String, transactionDate: LocalDateTime, url: String)
}
