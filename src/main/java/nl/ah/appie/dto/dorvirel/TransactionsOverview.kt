/*
 * Wraps a list of transactions; @Keep stops code shrinking from removing it.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

@Keep
data class TransactionsOverview(
    val transactions: List<Transaction>,
)
