package app.lifecycle.observer

/**
 * Represents an immutable content that was loaded from a data source.
 * @param content The loaded content
 * @property isFromCache Parameter to identify if the content was loaded from a cache
 */
data class ContentResource<T>(val content: T, val isFromCache: Boolean) : Resource<T>()
