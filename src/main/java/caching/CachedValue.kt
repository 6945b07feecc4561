package caching

/**
 * A cached value with the time it was stored, so a reader can tell when it has outlived its lifetime.
 * Written in issue 12 (session 8) for app.cache3.ItemCache.
 */
class CachedValue<T>(
    val data: T,
    val timestamp: Long = System.currentTimeMillis()
)
