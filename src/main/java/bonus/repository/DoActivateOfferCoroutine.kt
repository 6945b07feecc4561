/*
 * Sends an activation request for one bonus offer through the repository's bonus API.
 */
package bonus.repository

import bonus6.BonusOffer
import app.mapping3.toQuateVelOffer

internal class DoActivateOfferCoroutine(
    private val offer: BonusOffer,
    private val repository: DefaultQuateVelOffersRepository) {
    suspend fun run() {
        // The offer id, the group id as segment and the start date as a string are read from the
        // captured offer.
        val apiQuateVelOffer = repository.bonusApi.activateOffer(
            offerId = offer.requireOfferId(),
            segmentId = offer.getGroupId(),
            startDate = offer.requireOfferStartDate().toString()
        )
        apiQuateVelOffer?.toQuateVelOffer()
    }
}
