package bonus.repository

import bonus6.BonusOffer
import mapping.toBonusBoxOffer

internal class DoActivateOfferCoroutine(
    private val offer: BonusOffer,
    private val repository: DefaultQuateVelOffersRepository) {
    /**
     * The activation date is sent as the offer start date's string form.
     */
    suspend fun run() {
        val apiQuateVelOffer = repository.bonusApi.activateOffer(
            offerId = offer.offerId,
            groupId = offer.groupId,
            offerActivationDate = offer.offerStartDate.toString()
        )
        // The mapped result is discarded, so run only triggers the activation request.
        apiQuateVelOffer.toBonusBoxOffer()
    }
}
