package app.observable

/**
 * The items of a member lane as the repository hands them on: Success holds what the fetch
 * returned, Fallback what is offered instead when the fetch failed.
 */
sealed class ObservableList<out T> {
    abstract val items: T

    data class Success<out T>(override val items: T) : ObservableList<T>()

    data class Fallback<out T>(override val items: T) : ObservableList<T>()
}
