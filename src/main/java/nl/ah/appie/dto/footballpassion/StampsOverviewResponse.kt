/*
 * Bundles hero image, savings and lottery; club is optional and defaults to null.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep

@Keep
data class StampsOverviewResponse(
    val heroImage: Image,
    val savings: SavingsInformation,
    val lottery: Lottery,
    val club: ClubInformation? = null
)
