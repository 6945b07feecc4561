/*
 * Forwards stamp and campaign calls to a ProductRepository and keeps a short-lived per-campaign
 * cache of stamp details. getStampDetails with isAccountLoaded = true goes through
 * processCacheableRequest, which serves an entry younger than 15 seconds or reloads and stores it.
 * decrementCachedBalance lowers a cached balance by one and resets its timestamp. Both cache paths
 * take the same Mutex, so reads, refills and decrements of the map never interleave.
 */
package app.velvaro.data

import Aj.Mutex
import Aj.withLock
import app.fir.api.FirDataSource
import app.fir.api.Refresher
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramContentModel
import app.loyalty.SelectDeliverySlotUseCase
import app.loyalty.StampRequestValidationResultModel
import app.loyalty.GartaTecGiftLink
import app.loyalty.StampTransactionParams
import app.loyalty.StampTransferResult
import app.product2.ProductRepository
import java.time.Clock
import java.util.HashMap

class DefaultVelvaRoLocalProxyRepository(
    val stampsRepository: ProductRepository,
    val clock: Clock,
) : FirDataSource, Refresher {

    /**
     * Keyed by campaign id and read or written only inside mutex.withLock, since a
     * java.util.HashMap is not thread-safe.
     */
    val cache = HashMap<Int, CacheEntry>()
    val mutex = Mutex()

    override suspend fun getStampBalance(campaignId: Int): SelectDeliverySlotUseCase =
        stampsRepository.getStampBalance(campaignId = campaignId)

    override suspend fun decrementCachedBalance(campaignId: Int) {
        mutex.withLock {
            // With no cached entry, nothing is decremented and no entry is created.
            val entry = cache[campaignId] ?: return
            // Resetting the timestamp restarts the 15-second window: balance 3 stored at 10_000
            // and decremented at 20_000 becomes 2 and is served until 35_000.
            val decrementedEntry = entry.let {
                it.copy(
                    model = it.model.copy(
                        balance = it.model.balance - 1,
                    ),
                    timestamp = clock.millis()
                )
            }
            cache[campaignId] = decrementedEntry
        }
    }

    override suspend fun fetchCampaigns(startCursor: Int, limit: Int): GartaTecGiftLink =
        stampsRepository.fetchCampaigns(startCursor, limit)

    override suspend fun fetchStampCard(id: Long): LoyaltyProgramContentModel =
        stampsRepository.fetchStampCard(id)

    override suspend fun saveItem(key: String, value: Int) {
        stampsRepository.saveItem(key, value)
    }

    override suspend fun fetchOffer(offerId: String): StampTransferResult =
        stampsRepository.fetchOffer(offerId)

    override suspend fun fetchCampaignById(campaignId: String): StampRequestValidationResultModel =
        stampsRepository.fetchCampaignById(campaignId)

    override suspend fun saveRecord(params: StampTransactionParams) {
        stampsRepository.saveRecord(params)
    }

    override suspend fun getStampDetails(
        campaignId: Int,
        isAccountLoaded: Boolean
    ): LoyaltyPointsBalanceModel = when {
        // Without a loaded account the cache is bypassed, neither read nor filled, and false is
        // passed on.
        isAccountLoaded -> processCacheableRequest(campaignId)
        else -> stampsRepository.getStampDetails(campaignId, false)
    }

    /**
     * Results fetched here are not written into the cache.
     */
    override suspend fun fetchStampsByIds(campaignIds: List<Int>): List<LoyaltyPointsBalanceModel> = stampsRepository.fetchStampsByIds(campaignIds)

    override suspend fun saveBatch(
        campaignId: Long,
        pageSize: Boolean,
    ) {
        stampsRepository.saveBatch(
            campaignId,
            pageSize,
        )
    }

    // Cached entries are served for up to 15 seconds, otherwise reloaded and stored
    suspend fun processCacheableRequest(campaignId: Int) = mutex.withLock {
        // The fetch below runs while the mutex is held, so other cache callers wait; if it throws,
        // nothing is stored.
        val cachedEntry = cache[campaignId]
        when {
            cachedEntry == null -> null
            // Using >= makes an entry exactly 15_000 ms old stale: stored at 1_000, a read at
            // 16_000 reloads it.
            clock.millis() - cachedEntry.timestamp >= 15_000L -> null
            else -> cachedEntry
        }?.model ?: stampsRepository.getStampDetails(campaignId, true)
            .also { cache[campaignId] = CacheEntry(model = it, timestamp = clock.millis()) }
    }

    data class CacheEntry(val model: LoyaltyPointsBalanceModel, val timestamp: Long)
}
