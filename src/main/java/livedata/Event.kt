package livedata

/** A load's state as a LiveData emits it: loading, then the data or the error. */
sealed class Event<out T> {
    object Loading : Event<Nothing>()
    data class Success<out T>(val data: T) : Event<T>()
    data class Error(val error: Throwable) : Event<Nothing>()
}
