package result

/** Runs action with the value of a Success; returns this result unchanged, so calls chain. */
inline fun <E, S> Result2<E, S>.onSuccess(action: (S) -> Unit): Result2<E, S> {
    if (this is Result2.Success) action(value)
    return this
}

/** Runs action with the error of a Failure; returns this result unchanged, so calls chain. */
inline fun <E, S> Result2<E, S>.onFailure(action: (E) -> Unit): Result2<E, S> {
    if (this is Result2.Failure) action(error)
    return this
}

/** A Success with transform applied to its value; a Failure unchanged. */
inline fun <E, S, T> Result2<E, S>.map(transform: (S) -> T): Result2<E, T> = when (this) {
    is Result2.Success -> Result2.Success(transform(value))
    is Result2.Failure -> this
}

/** A Failure with transform applied to its error; a Success unchanged. */
inline fun <E, S, F> Result2<E, S>.mapError(transform: (E) -> F): Result2<F, S> = when (this) {
    is Result2.Success -> this
    is Result2.Failure -> Result2.Failure(transform(error))
}
