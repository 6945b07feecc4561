/*
 * Open RequestException built from a message and an optional error body, adding no behaviour of
 * its own.
 */
package nl.ah.appie.framework.network.error

import http.ErrorBody

open class UserActionRequiredException(message: String, response: ErrorBody?) : RequestException(message, response)
