/*
 * Holds an offer-details remote source privately, and no method uses it.
 */
package bonus2

import offers.activation.OfferDetailsRemoteSource

class BonusSectionUseCase(
    private val bonusSectionRepository: OfferDetailsRemoteSource,
)
