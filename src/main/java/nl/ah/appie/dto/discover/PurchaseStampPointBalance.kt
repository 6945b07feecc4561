/*
 * Keeps the current, full-booklet and total point counts, all zero by default, next to the booklet
 * targets.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class PurchaseStampPointBalance(
    val bookletTargets: BookletTargets = BookletTargets(),
    val current: Int = 0,
    val fullBooklets: Int = 0,
    val total: Int = 0,
)
