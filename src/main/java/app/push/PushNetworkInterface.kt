/*
 * Sends a push token with an optional public key and app version, reporting a Boolean result.
 */
package app.push

internal interface PushNetworkInterface {
    suspend fun sendToken(token: String, publicKey: String?, targetVersion: String?): Boolean
}
