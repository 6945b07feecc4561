package result

/**
 * The block's value as a Success, or the exception it threw as a Failure (written from its callers, which call it on
 * their own receiver, as the standard library's runCatching).
 */
inline fun <T, S> T.runCatching(block: T.() -> S): Result2<Throwable, S> = try {
    Result2.Success(block())
} catch (e: Exception) {
    Result2.Failure(e)
}

/** A Success's value passed to transform, whose result stands; a Failure unchanged. */
inline fun <E, S, T> Result2<E, S>.flatMap(transform: (S) -> Result2<E, T>): Result2<E, T> = when (this) {
    is Result2.Success -> transform(value)
    is Result2.Failure -> this
}
