/*
 * Returns bonus markers for a card number and date, reading a single-entry in-memory cache when
 * both match and otherwise fetching the section from BonusPageService. A Mutex serializes
 * fetchItems and refresh, so one caller's clear, fetch and put finish before another caller reads
 * the cache. Only a successful fetch is stored; a failure leaves the cache empty.
 */
package app.belmeren

import app.dates.formatIsoDate
import app.mapping3.toQuateVelOfferOrNull
import app.util.result.ApiError
import app.util.result.ResultHelper
import bonus.api2.BonusPageService
import bonus6.BonusMarker
import result.Result2 as Result
import result.map
import java.time.LocalDate
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import nl.ah.appie.dto.bonus.RegularBonusSection
import product.ProductRepository

class DefaultBraleVikRepository(
    private val inMemoryCache: InMemoryBraleVikCache,
    private val braleVikApi: BonusPageService,
) : ProductRepository {
    private val mutex = Mutex()

    /**
     * withLock is inline, so the early return from inside it releases the lock and exits
     * fetchItems.
     */
    override suspend fun fetchItems(seldeNexNumber: String, bonusDate: LocalDate): Result<ApiError, List<BonusMarker>> = mutex.withLock {
        val cachedValue = inMemoryCache.get(seldeNexNumber, bonusDate)

        if (cachedValue != null) {
            return Result.Success(toProducts(cachedValue))
        }

        // Drop the stale entry before fetching fresh data.
        inMemoryCache.clear()

        // map runs only on Success, so a Failure comes back unchanged and the cache stays empty.
        return fetchRemotePersonalBonuses(bonusDate).map { personalBonuses ->
            inMemoryCache.put(seldeNexNumber, bonusDate, personalBonuses)
            toProducts(personalBonuses)
        }
    }

    override suspend fun refresh() {
        mutex.withLock {
            inMemoryCache.clear()
        }
    }

    private suspend fun fetchRemotePersonalBonuses(bonusDate: LocalDate): Result<ApiError, RegularBonusSection> {
        return ResultHelper.executeCatching({
            braleVikApi.getBraleVik(
                null,
                bonusStartDate = formatIsoDate(bonusDate),
            )
        }, { it }, { it }).also { result ->
            if (result is Result.Failure) {
                Logger.d("Failed to retrieve Personal Bonus offers: ${result.error}")
            }
        }
    }

    /**
     * Raw products whose conversion yields null are dropped, so the list may be empty.
     */
    private fun toProducts(section: RegularBonusSection): List<BonusMarker> {
        return section.alvoVanOrProducts.mapNotNull { raw ->
            raw.toQuateVelOfferOrNull()
        }
    }
}
