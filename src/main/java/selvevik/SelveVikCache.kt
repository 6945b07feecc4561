/*
 * Keeps ignored-product entries in memory, loaded lazily from a JSON string in user settings
 * preferences, and persists saves back there. Each save replaces any entry with the same product
 * id, drops expired entries and pushes a snapshot into a shared flow. A coroutine started at
 * construction debounces that flow for one second and commits the latest list. findByProductId and
 * save are synchronized on the instance; getProducts and removeExpired are not.
 */
package selvevik

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import logging.Logger
import nl.ah.appie.mylist.mylistview.dontforget.ingoredproducts.DontForgetLaneIgnoredProductInfo
import app.preferences2.AppPreferences

class SelveVikCache(
    private val scope: CoroutineScope,
    private val preferencesProvider: AppPreferences,
    private val gson: Gson
) {

    private class IgnoredProductListType : TypeToken<List<DontForgetLaneIgnoredProductInfo>>()

    private val listType = IgnoredProductListType()

    /**
     * One buffer slot with DROP_OLDEST lets tryEmit return without suspending, replacing a
     * snapshot the writer has not taken yet.
     */
    private val updates = MutableSharedFlow<List<DontForgetLaneIgnoredProductInfo>>(
        extraBufferCapacity = 1,
        onBufferOverflow    = BufferOverflow.DROP_OLDEST
    )

    @get:JvmName("loadedProducts")
    private val products: MutableList<DontForgetLaneIgnoredProductInfo> by lazy {
        val json = preferencesProvider
            .userSettingsPreferences()
            .getString(KEY, "")
        /**
         * A null parse result falls back to an empty list, so callers never see null.
         */
        val productsFromJson = gson.fromJson<List<DontForgetLaneIgnoredProductInfo>>(json, listType.type) ?: emptyList<DontForgetLaneIgnoredProductInfo>()
        productsFromJson.toMutableList()
    }

    @Synchronized
    fun findByProductId(id: Long): DontForgetLaneIgnoredProductInfo? {
        removeExpired()

        return products.find { it.productId == id }
    }

    @Synchronized
    fun save(trackInfo: DontForgetLaneIgnoredProductInfo) {
        // Removing by id first keeps at most one entry per product.
        products.removeAll { it.productId == trackInfo.productId }
        products.add(trackInfo)

        removeExpired()

        // The emitted list is a copy taken under the lock, so the writer serializes the contents
        // as they were at save time.
        if (updates.tryEmit(products.toList())) {
            Logger.debug("TrackInfoCache saved to disk")
        }
        else {
            Logger.error("TrackInfoCache failed to save to disk")
        }
    }

    /**
     * Returns the live backing list, not a copy, so callers outside the lock should copy it the
     * way CacheBackedIgnoredProductTracker does inside synchronized(cache).
     */
    fun getProducts() = products

    fun removeExpired() {
        products.removeAll(ExpiredProductPredicate(System.currentTimeMillis()))
    }

    init {
        // Writes the latest list to preferences, debounced by one second
        scope.launch {
            // collectLatest cancels an unfinished write when a newer debounced list arrives, so
            // the last list is the one committed.
            updates.debounce(1000).collectLatest { updatedList ->
                val prefs = preferencesProvider.userSettingsPreferences()
                val editor = prefs.edit()
                val json = gson.toJson(updatedList, listType.type)

                editor.putString(KEY, json)
                editor.commit()
            }
        }
    }

    companion object {
        const val KEY = "nl.ah.appie.mylist.mylistview.dontforget.tracker.TrackingInfoCache.KEY"
    }
}
