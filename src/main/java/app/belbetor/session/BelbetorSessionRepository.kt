package app.belbetor.session

import result.Result2 as Result
import nl.ah.appie.dto.belbetor.Session

/**
 * Contract for checking, starting and resetting a belbetor session.
 */
interface BelbetorSessionRepository {
    fun hasActiveSession(): Boolean

    suspend fun startSession(): Result<Exception, Session>

    fun clearMocks()
}
