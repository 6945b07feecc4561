/*
 * Allocates a targeted offer for a campaign. On success it refreshes the balance tied to that
 * campaign, then fetches the allocated offer by the segment id from the allocation result.
 */
package fenvovan

import app.velvaro.data.AllocationError
import result.Result2
import result.flatMap
import app.velvaro.data.ScratchingAllocationRepository
import app.fir.api.Refresher
import app.loyalty.AllocateOfferChallenge
import app.loyalty.OfferResult
import app.offers.BelvaTraItem

class AllocateTargetedOfferUseCase(
    private val repository: ScratchingAllocationRepository,
    private val balanceLocalProxyRepository: Refresher
) {
    suspend fun allocateOffer(
        campaignId: Long,
        scratchingAllocationType: AllocateOfferChallenge?
    ): Result2<AllocationError, BelvaTraItem> =
        // A failed allocation short-circuits, so no refresh or fetch happens.
        repository.allocateOffer(campaignId, scratchingAllocationType).flatMap { offerResult: OfferResult.OfferSuccess ->
        balanceLocalProxyRepository.refresh(campaignId.toInt())
        // The fetch result, either an offer or an AllocationError, becomes the whole use case's
        // result.
        val offer: Result2<AllocationError, BelvaTraItem> = repository.fetchOffer(
            offerResult.segmentId, campaignId
        )
        offer
    }
}
