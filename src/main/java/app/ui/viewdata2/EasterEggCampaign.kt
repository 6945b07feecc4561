/*
 * Checks whether the device's current local date falls inside a fixed campaign range, with both
 * ends included.
 */
package app.ui.viewdata2

import java.time.LocalDate

fun isEasterEggCampaignActive(): Boolean {
    val today = LocalDate.now()
    return today in campaignStartDate..endEasterEggCampaignDate
}

private val campaignStartDate = LocalDate.of(2023, 3, 31)
private val endEasterEggCampaignDate = LocalDate.of(2023, 4, 10)
