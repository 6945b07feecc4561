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
