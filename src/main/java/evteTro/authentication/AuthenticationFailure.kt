/*
 * Declares an internal Throwable type carrying no message or extra state.
 */
package evteTro.authentication

internal class AuthenticationFailure: Throwable()
