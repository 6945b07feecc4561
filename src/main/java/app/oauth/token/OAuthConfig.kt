/*
 * Holds the OAuth base URL; the public constructor sets debugLogging to false.
 */
package app.oauth.token

import okhttp3.HttpUrl

data class OAuthConfig private constructor(val baseUrl: HttpUrl, val debugLogging: Boolean) {
    constructor(baseUrl: HttpUrl) : this(baseUrl, false)
}
