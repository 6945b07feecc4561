/*
 * Wraps a list of Transaction records as one kept data object.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class TransactionsOverview(
    val transactions: List<Transaction>
)
