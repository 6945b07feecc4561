package storesearch

/** An opening-hours filter of the store search: its label and the key the search reads. */
data class StoreFilter(val label: String, val key: String)
