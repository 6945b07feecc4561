/*
 * Carries a bonus period's start and end dates as a Parcelable argument.
 */
package app.navigation.destinations

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusPeriodSelectionArgs(
    val bonusPeriodStartDate: LocalDate,
    val bonusPeriodEndDate: LocalDate,
) : Parcelable
