package state

/** A load's outcome as a screen shows it. */
sealed class Resource<out T>

data class ResourceSuccess<out T>(val data: T) : Resource<T>()

data class ResourceError(val error: Throwable) : Resource<Nothing>()
