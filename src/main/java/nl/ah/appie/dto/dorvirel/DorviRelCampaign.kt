/*
 * Groups an optional balance and an optional transaction list, both defaulting to null.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

@Keep
data class DorviRelCampaign(
    val balance: PurchaseStampBalances? = null,
    val transactions: List<Transaction>? = null,
)
