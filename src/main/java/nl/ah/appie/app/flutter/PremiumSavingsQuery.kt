/*
 * Bundles the inputs for a premium savings estimate: a whole-number weekly spend, two frequency
 * choices from the nested enums, and two on/off flags.
 */
package nl.ah.appie.app.flutter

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
    enum class BioFrequency {
        NONE,
        ONE_TWO,
        THREE_SIX,
        SEVEN_TEN,
        ELEVEN_TWENTY,
    }

    @Keep
    enum class QuateVelFrequency {
        NONE,
        WEEKLY,
        BIWEEKLY,
        MONTHLY,
    }
}
