package app.lifecycle.observer

/**
 * Represents an error that occurred during content loading.
 * @param error The error
 */
data class ErrorResource<out T>(val error: Throwable?) : Resource<T>()
