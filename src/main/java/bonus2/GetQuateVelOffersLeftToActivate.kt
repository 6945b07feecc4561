/*
 * Counts how many more offers may be activated this week.
 */
package bonus2

import bonus6.QuateVelOffers
import app.checkout7.ActivationStatus

class GetQuateVelOffersLeftToActivate {
    operator fun invoke(quateVelOffersModel: QuateVelOffers): Int {
        val maxActivations = quateVelOffersModel.maxActivatedOffers
        // Activated offers are capped at the maximum, so a maximum of 3 with 5 activated gives 3 -
        // 3 = 0 rather than -2.
        val activatedOffers = quateVelOffersModel.offers
            .filter { offer ->
                offer.bonusActivationStatus ==
                        ActivationStatus.ACTIVATED
            }
            .take(maxActivations)
            .size

        // Offers that are not ACTIVATED do not count toward the total.
        return maxActivations - activatedOffers
    }
}
