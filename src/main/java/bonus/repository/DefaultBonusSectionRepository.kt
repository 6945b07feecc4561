package bonus.repository

import app.cache3.ItemCache
import app.mapping3.toQuateVelOfferOrNull
import app.util.result.ResultHelper
import bonus.api.BonusApi
import bonus6.BonusMarker
import offers.activation.OfferDetailsRemoteSource

class DefaultBonusSectionRepository(
    private val bonusApi: BonusApi,
    private val bonusDataCache: ItemCache,
) : OfferDetailsRemoteSource {

    /**
     * Runs the fetch through ResultHelper, which maps request failures with NotFoundErrorMapper.
     */
    override suspend fun fetchOfferDetails(identifier: String) =
        ResultHelper.execute(
            { fetchSectionItems(identifier) },
            DialogTitleLambda(),
            NotFoundErrorMapper()
        )

    override suspend fun submitOffer(identifier: String): List<BonusMarker> {
        return fetchSectionItems(identifier)
    }

    private suspend fun fetchSectionItems(identifier: String): List<BonusMarker> {
        // Expiry runs before the lookup, so an entry older than the cache TTL is never returned.
        invalidateCache()
        // On a cache hit the API is not called at all; every section shares the same cache
        // timestamp.
        getFromCache(identifier, bonusDataCache.cacheEntries)?.let {
            return it
        }

        // On a miss, the result is fetched from the API and stored under the identifier.
        val seldeNexPageResult = bonusApi.fetchRegularBonusSection(identifier)
        val bonusSectionItems = mutableListOf<BonusMarker>()

        for (item in seldeNexPageResult.alvoVanOrProducts) {
            // Items the mapper cannot convert return null and are dropped, so the list may be
            // shorter than the response, or empty.
            toQuateVelOfferOrNull(item)?.let { m ->
                bonusSectionItems.add(m)
            }
        }

        bonusDataCache.putCacheItem(identifier, bonusSectionItems)

        return bonusSectionItems
    }

    private fun invalidateCache() {
        val cacheTime = bonusDataCache.cachedItems
        val items = bonusDataCache.cacheEntries
        // The whole cache expires at once when the shared timestamp is older than
        // CACHE_TTL_MILLIS; with no timestamp nothing is cleared.
        if (cacheTime != null &&
            cacheTime.epocMillis + ItemCache.CACHE_TTL_MILLIS < System.currentTimeMillis()
        ) {
            if (bonusDataCache.cachedItems !== null) {
                items.clear()
            }
            bonusDataCache.cachedItems = null
            bonusDataCache.cacheEntries.clear()
        }
    }

    private fun getFromCache(
        identifier: String,
        cachedItems: MutableMap<String, List<BonusMarker>>
    ): List<BonusMarker>? {
        return cachedItems[identifier]
    }
}
