package app.result

/**
 * A single shared Result2 instance with no fields or behaviour.
 */
object LoadingResult : Result2
