package bonus2

import bonus6.QuateVelOffers

/**
 * Whether the member has activated every offer the week allows.
 */
class GetQuateVelOffersLeftToActivateUseCase(
    private val getQuateVelOffersLeftToActivate: GetQuateVelOffersLeftToActivate,
) {
    /** True when no activation is left: as many offers activated as the maximum (or more). */
    operator fun invoke(quateVelOffers: QuateVelOffers): Boolean =
        getQuateVelOffersLeftToActivate(quateVelOffers) <= 0
}
