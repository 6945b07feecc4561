/*
 * Groups favourite stores, filters and stores as separate lists, each empty by default.
 */
package nl.ah.appie.dto.store

import androidx.annotation.Keep

@Keep
data class Stores(
    val favouriteStores: List<Store> = listOf(),
    val filters: List<Filter> = listOf(),
    val stores: List<Store> = listOf()
)
