/*
 * Turns a distance in metres into a short label: whole metres below 1 000, kilometres with one
 * decimal in the app locale below 10 000, and whole kilometres above that.
 */
package app.geocoding

import app.dates.appLocale
import java.text.NumberFormat
import kotlin.math.roundToInt

object DistanceFormatter {
    fun formatDistance(distance: Float): String = when {
        distance < 1_000 -> "${distance.roundToInt()} m"
        // For example, 2 540 becomes 2.5 km, with the locale's decimal separator.
        distance < 10_000 -> {
            NumberFormat.getInstance(appLocale)
                .apply {
                    maximumFractionDigits = 1
                    minimumFractionDigits = 1
                }
                .format(distance / 1000) + " km"
        }
        else -> "${(distance / 1000).roundToInt()} km"
    }
}
