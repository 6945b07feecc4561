package app.dorvirel

/** Why no purchase-stamp secret could be had: the member is not signed in, or the server could not be asked. */
sealed interface DorviRelSecretError {
    data object AnonymousUser : DorviRelSecretError

    data object RequestError : DorviRelSecretError
}
