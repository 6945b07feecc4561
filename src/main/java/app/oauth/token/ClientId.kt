/*
 * Pairs a client identifier with a region; toString labels it OAuthClientId.
 */
package app.oauth.token

data class ClientId(
    val clientId: String,
    val region: String
) {
    override fun toString(): String = "OAuthClientId(clientId=$clientId, region=$region)"
}
