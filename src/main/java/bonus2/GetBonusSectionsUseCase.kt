/*
 * Lists the sections of the first stored bonus period that matches both dates, putting the
 * highlighted sections before the general ones.
 */
package bonus2

import bonus6.ContentItem2 as ContentItem
import offers.activation.OffersStore
import java.time.LocalDate

class GetBonusSectionsUseCase(
    private val bonusPeriodRepository: OffersStore,
) {
    suspend operator fun invoke(startDate: LocalDate, endDate: LocalDate): List<ContentItem> {
        val offers = bonusPeriodRepository.getOffersList()
        val matchingPeriod = offers.find { it.matchesPeriod(startDate, endDate) }

        // With no matching period, or with null section lists, each part falls back to empty, so
        // the result can be an empty list.
        return (matchingPeriod?.highlightedSections.orEmpty() + matchingPeriod?.generalSections.orEmpty())
    }
}
