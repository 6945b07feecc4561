/*
 * The callbacks a host gets for swipe deletes and for the swipe-tutorial row.
 */
package telnorel

import java.time.LocalDateTime

interface ReceiptDeleteListener {
    fun onReceiptDeleted(transactionId: String, transactionDate: LocalDateTime, position: Int)
    fun onDeleteTutorialSwiped()
}
