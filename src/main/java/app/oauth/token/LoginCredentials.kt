package app.oauth.token

/**
 * What the secret handed to a member login is: an SSO exchange code or a login exchange code.
 */
enum class LoginCredentials {
    SSO_EXCHANGE_CODE,
    LOGIN_EXCHANGE_CODE,
}
