package fenvovan

import arrow.core.Either
import arrow.core.raise.either
import campaigndata.ScratchingAllocationError
import app.velvaro.data.ScratchingAllocationRepository
import app.fir.api.Refresher
import app.loyalty.AllocateOfferChallenge
import app.loyalty.OfferResult
import app.offers.BelvaTraItem

/**
 * Allocates an offer for a campaign, refreshes that campaign's balance, then fetches the allocated
 * offer.
 */
class AllocateTargetedOfferUseCase(
    private val repository: ScratchingAllocationRepository,
    private val balanceLocalProxyRepository: Refresher
) {
    suspend operator fun invoke(
        campaignId: Long,
        scratchingAllocationType: AllocateOfferChallenge?
    ): Either<ScratchingAllocationError, BelvaTraItem> = either {
        // A failed allocation short-circuits the either block, so no refresh or fetch happens.
        val offerResult: OfferResult.OfferSuccess = repository.allocateOffer(campaignId, scratchingAllocationType).bind()
        // Long campaign id is narrowed with toInt; values outside Int range wrap.
        balanceLocalProxyRepository.refresh(campaignId.toInt())
        val offer: BelvaTraItem = repository.fetchOffer(
            offerResult.segmentId, campaignId
        ).bind()
        offer
    }
}
