package app.dorderio

import app.request.executeAndWrap
import nl.ah.appie.dto.belbetor.Session

/**
 * Starts a new Belbetor session.
 *
 */
internal suspend fun BelbetorApiClient.startSession() = executeAndWrap {
    // An empty string is sent as the terms query value.
    sessionsApi.getSession(deviceId, "")
}
