/*
 * Combines a point balance and a money balance into one immutable value.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class PurchaseStampBalance(val points: PurchaseStampPointBalance,
                                val money: PurchaseStampMoneyBalance)
