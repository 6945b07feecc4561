/*
 * Pairs an authorization id with its challenge data, both as strings.
 */
package app.ixnobex

data class UserChallenge(
    val authorizationId: String,
    val data: String
)
