package caching

/**
 * A cached value with the time it was stored, so a reader can tell when it has outlived its lifetime.
 */
class CachedValue<T>(
    val data: T,
    val timestamp: Long = System.currentTimeMillis()
)
