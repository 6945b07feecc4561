/*
 * An interface that supplies an access token, which may be null.
 */
package token

interface TokenRepository {

    fun getAccessToken(): String?
}
