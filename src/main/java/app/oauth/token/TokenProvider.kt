package app.oauth.token

import auth.ClientApp

/**
 * getClientId feeds the X-Application header, and getMemberClientId feeds member login.
 */
interface TokenProvider {
    fun getClientId(): String
    fun getDefaultClientId(): ClientId
    fun getUserAgent(): String
    fun getTokenRegion(): ClientApp
    fun getMemberClientId(): ClientId
    fun getAnonymousClientId(): ClientId

    /** Drops what the provider caches; one that reads the region on each call holds nothing. */
    fun reset() {}
}
