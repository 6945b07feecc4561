package nl.ah.appie.member.data.datasource.remote.credentials

import nl.ah.appie.framework.network.error.UserActionRequiredException
import http.ErrorBody

/**
 * Occurs when credentials provided are incorrect.
 */
class InvalidCredentialsException(
    reason: String,
    errorBody: ErrorBody?
) : UserActionRequiredException(reason, errorBody)
