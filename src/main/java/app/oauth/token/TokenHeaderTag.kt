/*
 * Records the member type and tokens a request was sent with; TokenAuthenticator reads it to
 * invalidate that access token.
 */
package app.oauth.token

data class TokenHeaderTag(
    val type: MemberType,
    val accessToken: String,
    val refreshToken: String?
) {
    override fun toString(): String =
        "TokenTag(type=$type, accessToken=$accessToken, refreshToken=$refreshToken)"
}
