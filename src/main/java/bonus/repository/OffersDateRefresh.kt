/*
 * Reloads the offers only when what the repository holds does not match the wanted date.
 */
package bonus.repository

import java.time.LocalDate

internal class OffersDateRefresh(
    private val repository: DefaultQuateVelOffersRepository,
    private val date: LocalDate,
) {
    suspend operator fun invoke() {
        // Refresh when the date differs or no offers are loaded
        val current: DefaultQuateVelOffersRepository.QuateVelOffersWithDate? = repository.offersState.value.getOrNull()
        // If no offers are held, date != null is true and the check stops before current.offers,
        // so no null access happens; a held list for the same date but empty still forces a
        // reload.
        if (date != current?.date || current.offers.offers.isEmpty()) {
            repository.refreshOffers(date, isForceUpdate = true)
        }
    }
}
