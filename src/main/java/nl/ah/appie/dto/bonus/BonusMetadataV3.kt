/*
 * Holds bonus metadata as a list of periods, annotated @Keep against shrinking.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class BonusMetadataV3(
    val periods: List<BonusPeriodMetadataV3>,
)
