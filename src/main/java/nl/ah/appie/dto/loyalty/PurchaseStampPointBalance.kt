/*
 * Holds integer point counts for the total, full booklets and current booklet, plus the booklet
 * targets.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class PurchaseStampPointBalance(
    val total: Int,
    val fullBooklets: Int,
    val current: Int,
    val bookletTargets: BookletTargets
)
