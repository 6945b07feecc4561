/*
 * Hands out the current interaction session, and starts a new one when none exists or the previous
 * call came more than 30 minutes ago. getActiveSession runs under a mutex, so expiry, flag
 * clearing and creation happen atomically across coroutines. A new session is returned with
 * newSession true, and with newUser true only when no ID was stored; the next call clears both
 * flags. Starting a session persists the ID, the last event time and an incremented count, then
 * fires sessionStartedCallback.
 */
package session

import java.time.Clock
import java.time.Duration
import java.time.Instant
import kotlin.random.Random
import kotlin.time.toJavaDuration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

class SessionRepository(
    private val clock: Clock,
    private val prefs: SessionStore
) {

    private var currentSession: SessionInfo? = null
    private var lastActivity: Instant = clock.instant()
    private val mutex = Mutex()
    var sessionStartedCallback: (() -> Unit)? = null

    private fun expireIfIdle() {
        val idleDuration = Duration.between(lastActivity, clock.instant())
        val timeout = SessionDefaults.timeout.toJavaDuration()

        if (idleDuration > timeout) {
            Logger.log("Interaction events session has expired")
            currentSession = null
        }
    }

    private fun startNewSession(): SessionInfo {
        var newUser = prefs.getSessionId() == null
        // The also binds only to the generated string, so setSessionId runs just when no ID was
        // stored; the result looks like ah.1.<epoch seconds>.<six-digit random>.
        val sessionId = prefs.getSessionId() ?: "ah.1.${clock.instant().epochSecond}.${Random.nextInt(100_000, 999_999)}"
            .also(prefs::setSessionId)

        val nowSeconds = clock.instant().epochSecond
        prefs.setLastEventTime(nowSeconds)
        val updatedSessionCount = prefs.getSessionCount() + 1
        prefs.setSessionCount(updatedSessionCount)

        val newSession =
            SessionInfo(
                clientId = sessionId,
                sessionId = nowSeconds,
                newUser = newUser,
                newSession = true,
                sessionCount = prefs.getSessionCount()
            )
        currentSession = newSession
        // The callback runs while the mutex is held, and Mutex is not reentrant, so calling
        // getActiveSession from it would suspend forever.
        sessionStartedCallback?.invoke()
        return newSession
    }

    suspend fun getActiveSession(): SessionInfo {
        return mutex.withLock {
            expireIfIdle()

            if (currentSession?.newUser == true) {
                currentSession = currentSession!!.copy(newUser = false)
            }
            if (currentSession?.newSession == true) {
                currentSession = currentSession!!.copy(newSession = false)
            }
            lastActivity = clock.instant()
            currentSession ?: startNewSession()
        }
    }
}
