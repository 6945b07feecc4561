package nl.ah.appie.member.credentials

import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.framework.network.error.UserActionRequiredException

/**
 * Signals that the provided credentials could not be used to log in
 */
class InvalidCredentialsException(requestException: RequestException): UserActionRequiredException(requestException)
