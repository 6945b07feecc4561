/*
 * Serves bonus periods from the bonus API through an item cache and exposes a change stream.
 * bonusPeriodsFlow merges the validity source with a manual trigger, and each emission empties the
 * cache first. As a result, the getOffersList read in getOffersState fetches fresh data after
 * every emission. getOffersList returns cached periods unless they are past the cache lifetime.
 * Otherwise it fetches the metadata, maps each period to a model and stores the result.
 */
package bonus.repository

import app.cache.ValiditySource
import caching.CachedValue
import app.cache3.ItemCache
import mapping.BonusMapper
import mapping.UrlMetadataMapper
import app.offers.BonusPeriods
import app.util.flow.trigger
import bonus.api.BonusApi
import bonus6.BonusAdvertisement
import bonus6.BonusPeriodModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import offers.activation.OffersStore

class DefaultBonusPeriodRepository internal constructor(
    private val bonusApi: BonusApi,
    private val bonusDataCache: ItemCache,
    dataValidity: ValiditySource
) : OffersStore {
    /**
     * Default MutableSharedFlow has no replay, so a trigger fired while nothing collects is never
     * delivered later.
     */
    private val changeTrigger = MutableSharedFlow<Unit>()
    private val bonusPeriodsFlow = merge(
        dataValidity.validityFlow,
        changeTrigger.onSubscription {
            // Each new subscriber calls clearCache, which fires changeTrigger, so subscribing
            // itself prompts a cache clear and refresh.
            clearCache()
        }
    ).onEach {
        // Clearing here, before the downstream map runs, forces the following getOffersList call
        // to refetch rather than reuse stale periods.
        clearDataCache()
    }

    override fun getOffersState(): Flow<BonusPeriods> =
        bonusPeriodsFlow.map {
            val periods = getOffersList()
            BonusPeriods(
                firstPeriod = periods.first(),
                nextPeriod = periods.getOrNull(1)
            )
        }

    override suspend fun getOffersList(): List<BonusPeriodModel> {
        val cachedPeriods = bonusDataCache.cachedItems
        // Cached periods older than the cache lifetime are dropped before use
        if (cachedPeriods != null &&
            cachedPeriods.timestamp + ItemCache.CACHE_TTL_MILLIS < System.currentTimeMillis()
        ) {
            bonusDataCache.clear()
        }
        // cachedItems is read again because the expiry check above may have just cleared it.
        bonusDataCache.cachedItems?.data?.let { return it }
        val periods = getPeriodModels()
        bonusDataCache.cachedItems = CachedValue(periods)
        return periods
    }

    override fun getOffersFlow(): Flow<Unit> = bonusPeriodsFlow

    override fun clearCache() = changeTrigger.trigger()

    private fun clearDataCache() = bonusDataCache.clear()

    private suspend fun getPeriodModels(): List<BonusPeriodModel> = bonusApi.fetchBonusMetadata().periods.map { period ->
        val advertisements = period.adheseSlots mergeInto listOfNotNull(period.mmiBannerUrl, period.mmiBanner2Url)
        val firstTabItems = period.tabs.firstOrNull()?.urlMetadataList?.let { urls ->
            BonusMapper.toTabItems(urls.map { UrlMetadataMapper.toModel(it) })
        }
        // With a single tab, the first and last tab items come from the same tab.
        val lastTabItems = period.tabs.lastOrNull()?.urlMetadataList?.let { urls ->
            BonusMapper.toTabItems(urls.map { UrlMetadataMapper.toModel(it) })
        }
        BonusPeriodModel(
            period.bonusStartDate,
            period.bonusEndDate,
            advertisements,
            period.bonusFolderUrl,
            firstTabItems ?: emptyList(),
            lastTabItems ?: emptyList(),
            true
        )
    }

    /**
     * Pairs entries by index up to the longer list, padding with null. Example: slots [a, b, c]
     * and banners [x] give (a, x), (b, null), (c, null).
     */
    private infix fun List<String?>.mergeInto(other: List<String?>) = List(maxOf(size, other.size)) {
        BonusAdvertisement(
            adheseSlot = getOrNull(it),
            mmiBannerUrl = other.getOrNull(it)
        )
    }
}
