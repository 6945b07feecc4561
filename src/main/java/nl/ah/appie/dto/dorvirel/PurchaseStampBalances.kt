/*
 * Bundles a points balance and a money balance, neither of which may be null.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

@Keep
data class PurchaseStampBalances(
    val points: PurchaseStampPointBalance,
    val money: PurchaseStampMoneyBalance
)
