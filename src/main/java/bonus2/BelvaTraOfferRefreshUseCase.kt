package bonus2

import bonus.repository.DefaultBelvaTraOfferRepository

/**
 * Holds the scratching offer repository; reads the won offers page by page.
 */
class BelvaTraOfferRefreshUseCase(
    private val belvaTraOfferRepository: DefaultBelvaTraOfferRepository,
) {
    /** One page of the member's won offers, the redeemed ones or the ones still to redeem. */
    suspend fun getBelvaTraOffers(pageIndex: Int, pageSize: Int, isRedeemed: Boolean) =
        belvaTraOfferRepository.getBelvaTraOffers(pageIndex, pageSize, isRedeemed)
}
