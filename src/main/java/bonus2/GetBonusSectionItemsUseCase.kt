/*
 * Looks up a bonus section by title among the sections of the period matching the given dates,
 * then fetches that section's offer details by its id.
 */
package bonus2

import bonus6.BonusMarker
import result.Result2 as Result
import offers.activation.OfferDetailsRemoteSource
import java.time.LocalDate

class GetBonusSectionItemsUseCase(
    private val getBonusSectionsUseCase: GetBonusSectionsUseCase,
    private val bonusSectionRepository: OfferDetailsRemoteSource,
) {
    suspend operator fun invoke(
        sectionTitle: String,
        offerStartDate: LocalDate,
        offerEndDate: LocalDate,
    ): Result<OfferDetailsRemoteSource.OfferDetailsRemoteError, List<BonusMarker>> {
        val allSections = getBonusSectionsUseCase(offerStartDate, offerEndDate)
        val section = allSections.find { it.title == sectionTitle }

        // The first section whose title matches exactly wins. An unknown title, or no matching
        // period, yields a successful empty list rather than an error.
        return section?.let { bonusSectionRepository.fetchOfferDetails(section.id) }
            ?: Result.Success(emptyList())
    }
}
