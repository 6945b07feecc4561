package storesearch

/** A store search: the place or postcode typed, and whether stores must be open now, in the evening or on Sunday. */
data class StoreSearchUseCaseParams(
    val query: String,
    val openNow: Boolean,
    val openEvening: Boolean,
    val openSunday: Boolean
)
