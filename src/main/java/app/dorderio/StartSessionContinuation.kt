package app.dorderio

import calls.apiCall
import nl.ah.appie.dto.belbetor.Session

/**
 * Starts a new Belbetor session.
 *
 */
internal suspend fun BelbetorApiClient.startSession(): Session = apiCall {
    // An empty string is sent as the terms query value.
    sessionsApi.getSession(deviceUuid, "")
}
