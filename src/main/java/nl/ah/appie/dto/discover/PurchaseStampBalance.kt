/*
 * Groups a money balance and a point balance, each defaulting to its own no-argument instance.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class PurchaseStampBalance(
    val money: PurchaseStampMoneyBalance = PurchaseStampMoneyBalance(),
    val points: PurchaseStampPointBalance = PurchaseStampPointBalance(),
)
