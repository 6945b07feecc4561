/*
 * Holds three integer point counts plus a non-null BookletTargets value.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

@Keep
data class PurchaseStampPointBalance(
    val total: Int,
    val fullBooklets: Int,
    val current: Int,
    val bookletTargets: BookletTargets
)
