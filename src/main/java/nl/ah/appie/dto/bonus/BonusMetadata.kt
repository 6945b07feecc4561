/*
 * Wraps a list of bonus periods, and @Keep preserves the class through code shrinking.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class BonusMetadata(
    val periods: List<BonusPeriodMetadata>,
)
