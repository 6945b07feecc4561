/*
 * Loads a single offer segment and paged offer lists from the bonus API and turns the responses
 * into domain objects. A segment needs both the segment and its redemption count to be present,
 * while a missing product list becomes empty.
 */
package bonus.repository

import app.bonus.activation.BonusActivationMapper
import kotlinx.coroutines.Dispatchers
import app.holder.InstanceHolder
import app.mapping3.toDomainAlvoVan
import app.mapping3.toDomainProductCard
import app.offers.BelvaTraOfferSegment
import app.offers.BelvaTraOffers
import bonus.api.BonusApi
import kotlinx.coroutines.withContext
import offers.activation.BelvaTraOfferRepository

class DefaultBelvaTraOfferRepository(
    private val bonusApi: BonusApi,
) : BelvaTraOfferRepository {

    override suspend fun getBelvaTraOfferSegment(segmentId: String): BelvaTraOfferSegment {

        val bonusSegment = bonusApi.fetchBonusSegment(segmentId, InstanceHolder.instance)
        // requireNotNull throws IllegalArgumentException when the API gives no segment, and it
        // smart-casts bonusSegment so the lines below need no null checks.
        val alvoVan = requireNotNull(bonusSegment).toDomainAlvoVan()
        val bonusProducts =
            bonusSegment.products?.map { it.toDomainProductCard(false) }
                ?: emptyList()
        val numberOfRedemptions =
            bonusSegment.redemptionCount ?: throw  IllegalArgumentException("redemptionCount is null")

        return BelvaTraOfferSegment(alvoVan, bonusProducts, numberOfRedemptions)
    }

    override suspend fun getBelvaTraOffers(
        pageIndex: Int,
        pageSize: Int,
        isRedeemed: Boolean,
    ): BelvaTraOffers {

        // For example, isRedeemed true requests "REDEEMED" cards and false requests "REDEEMABLE";
        // the enum's value string is what goes to the API.
        val offerStatus =
            if (isRedeemed) ScratchingOfferStatus.Redeemed else ScratchingOfferStatus.Redeemable

        // This call runs on Dispatchers.Default, while the segment lookup above calls the API on
        // the caller's dispatcher.
        val belvaTraOffersResponse = withContext(Dispatchers.Default) {
            bonusApi.fetchPersonalCardsByState(
                offerStatus.value,
                pageIndex,
                pageSize,
                InstanceHolder.instance
            )
        }

        val bonusItems =
            BonusActivationMapper.toRedeemableItems(belvaTraOffersResponse)

        // The paging numbers come from the response, not from the pageIndex and pageSize
        // arguments.
        val currentPageIndex = belvaTraOffersResponse.pagination.pageNumber
        val totalPages = belvaTraOffersResponse.pagination.totalPages

        return BelvaTraOffers(bonusItems, currentPageIndex, totalPages)
    }

    enum class ScratchingOfferStatus(val value: String) {
        Redeemable("REDEEMABLE"),
        Redeemed("REDEEMED")
    }
}
