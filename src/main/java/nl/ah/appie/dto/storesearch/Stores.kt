/*
 * Groups favourite stores, filters and stores from a store search, each defaulting to an empty
 * list.
 */
package nl.ah.appie.dto.storesearch

import androidx.annotation.Keep

@Keep
data class Stores(
    val favouriteStores: List<Store> = emptyList(),
    val filters: List<Filter> = emptyList(),
    val stores: List<Store> = emptyList()
)
