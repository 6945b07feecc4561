package app.oauth.token

/**
 * The kinds of token the deposit holds: the app's anonymous and registered member tokens, and the
 * Lansaza ones.
 */
enum class MemberType {
    ANONYMOUS_MEMBER,
    APP_REGISTERED_MEMBER,
    LANSAZA_ANONYMOUS_MEMBER,
    LANSAZA_REGISTERED_MEMBER,
}
