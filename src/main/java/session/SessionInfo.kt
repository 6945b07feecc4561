/*
 * Snapshot of a session: clientId holds the stored ID string, and sessionId holds the start epoch
 * second.
 */
package session

data class SessionInfo(
    val clientId: String,
    val sessionId: Long,
    val newUser: Boolean,
    val newSession: Boolean,
    val sessionCount: Int
)
