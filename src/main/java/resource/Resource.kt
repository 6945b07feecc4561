package resource

/** A value being loaded: still [Loading], loaded ([Success]) or failed ([Failure]). */
sealed class Resource<out T>

data object Loading : Resource<Nothing>()

data class Success<out T>(val data: T) : Resource<T>()

data class Failure(val error: Throwable) : Resource<Nothing>()
