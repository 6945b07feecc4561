package app.shared.feature.analytics.data.cache

/**
 * An analytics event kept in the local cache until it is uploaded: one value of its type
 * (the handscanner's `BooleanEvent`, `IntEvent`, ..., `CompositeEvent` for a map of values).
 */
abstract class CacheEvent<T>(open val value: T)
