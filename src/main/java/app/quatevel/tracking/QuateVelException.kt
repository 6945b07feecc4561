package app.quatevel.tracking

import app.navigation.NavigationRequest

/**
 * Carries a QuateVel message as a NavigationRequest.
 */
class QuateVelException(
    message: String
) : NavigationRequest(message)
