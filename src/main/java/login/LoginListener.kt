package login

/**
 * Receives callbacks from LoginUrlHandler when registration completes and when login succeeds or
 * fails.
 */
interface LoginListener {

    fun onRegistrationCompleted()
    fun onLoginFailed()
    fun onLoginSucceeded()
}
