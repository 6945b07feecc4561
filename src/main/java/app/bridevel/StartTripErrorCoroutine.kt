package app.bridevel

/** Passes the start-trip error to the callback. */
internal suspend fun startTripErrorCoroutine(onError: (Throwable) -> Unit, error: Throwable) =
    onError(error)
