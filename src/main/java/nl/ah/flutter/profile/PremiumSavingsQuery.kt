/*
 * Bundles a whole-number weekly spend, two frequency buckets and two flags.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class PremiumSavingsQuery(
    val amountSpentPerWeek: Int,
    val bioFrequency: BioFrequency,
    val quateVelFrequency: QuateVelFrequency,
    val dorviRelActive: Boolean,
    val fendatiaActive: Boolean,
) {
    @Keep
    enum class QuateVelFrequency { NONE, WEEKLY, BIWEEKLY, MONTHLY }

    @Keep
    enum class BioFrequency { NONE, ONE_TWO, THREE_SIX, SEVEN_TEN, ELEVEN_TWENTY }
}
