/*
 * Signals a failed request with a caller-supplied message, so callers can catch it as a
 * RequestException.
 */
package nl.ah.appie.framework.network.graphql

import nl.ah.appie.framework.network.error.RequestException

class MissingDataException(message: String)
    : RequestException(message)
