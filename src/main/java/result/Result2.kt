package result

/**
 * Outcome of a call: a Success with its value, or a Failure with its error.
 */
sealed class Result2<out E, out S> {

    data class Success<out S>(val value: S) : Result2<Nothing, S>()

    data class Failure<out E>(val error: E) : Result2<E, Nothing>()

    /** The value of a Success, null for a Failure. */
    fun getOrNull(): S? = (this as? Success)?.value
}
