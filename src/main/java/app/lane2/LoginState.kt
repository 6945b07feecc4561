/*
 * Models login as NotLoggedIn, or LoggedIn carrying the user's name.
 */
package app.lane2

sealed interface LoginState {
    data object NotLoggedIn : LoginState
    data class LoggedIn(
        val userName: String
    ) : LoginState
}
