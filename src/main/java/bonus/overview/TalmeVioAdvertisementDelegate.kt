/*
 * Holds the advertisements for a bonus period as a queue, which is reloaded from the use case on
 * each refresh.
 */
package bonus.overview

import advertisement3.AdvertisementModel
import app.bonus.usecases.GetBonusAdvertisementsUseCase
import app.navigation.destinations.BonusSectionMapper
import bonus6.BonusPeriodModel

class TalmeVioAdvertisementDelegate(
    private val talmeVioItemViewDataFactory: BonusSectionMapper,
    private val getBonusAdvertisementsUseCase: GetBonusAdvertisementsUseCase
) {
    /**
     * Emptied on every refresh, at the same time as the queue is replaced.
     */
    private val seenAdvertisements = mutableSetOf<AdvertisementModel>()
    var advertisements: ArrayDeque<AdvertisementModel> = ArrayDeque()
        private set

    suspend fun refreshAdvertisements(toc: BonusPeriodModel) {
        // Replaces the queue instead of appending to it, so a refresh drops anything left from the
        // previous load; the setter is private, so this is the only way the reference changes.
        advertisements = ArrayDeque(getBonusAdvertisementsUseCase(toc.advertisements))
        seenAdvertisements.clear()
    }
}
