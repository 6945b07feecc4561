package bonus6

import java.time.LocalDate

/**
 * Represents the model(business object) related to content displayed on screen
 *
 * @property bonusStartDate is the start date of the bonus period
 * @property bonusEndDate is the end date of the bonus period
 * @property advertisements contains the list of advertisements to be displayed
 * @property bonusFolderUrl is the url for going to the folder containing the bonus offers
 * @property highlightedSections contains the highlighted sections
 * @property generalSections contains the general sections
 */
data class BonusPeriodModel(
    val bonusStartDate: LocalDate,
    val bonusEndDate: LocalDate,
    val advertisements: List<BonusAdvertisement>,
    val bonusFolderUrl: String?,
    val highlightedSections: List<ContentItem2.Section>,
    val generalSections: List<ContentItem2.Section>,
    val isActive: Boolean
) {
    /**
     * Three calendar days before the bonus start; a period starting on 2024-03-10 gives a reminder
     * date of 2024-03-07. Computed once at construction from bonusStartDate.
     */
    val reminderDate = bonusStartDate.minusDays(3L)

    /**
     * True only when both dates match exactly; overlapping or nested periods do not count as a
     * match.
     */
    fun matchesPeriod(startDate: LocalDate, endDate: LocalDate): Boolean {
        return bonusStartDate == startDate && bonusEndDate == endDate
    }
}
