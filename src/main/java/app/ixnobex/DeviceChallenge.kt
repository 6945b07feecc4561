/*
 * Pairs an authorization id with a data string.
 */
package app.ixnobex

data class DeviceChallenge(
        val authorizationId: String,
        val data: String,
)
