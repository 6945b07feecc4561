package evteTro.authentication

/**
 *  Thrown when a call to the authentication host fails.
 */
internal class AuthenticationException(message: String) : RuntimeException(message)
