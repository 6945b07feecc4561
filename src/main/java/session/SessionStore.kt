/*
 * Declares the storage SessionRepository uses for the session ID, session count and last event
 * time.
 */
package session

interface SessionStore {
    fun getSessionId(): String?
    fun setSessionId(id: String)

    fun getSessionCount(): Int
    fun setSessionCount(count: Int)

    fun setLastEventTime(time: Long)
}
