package app.quatevel.tracking

import app.core.NavigationRequest

/**
 * Carries a QuateVel message as a NavigationRequest.
 */
class QuateVelException(
    message: String
) : NavigationRequest(message)
