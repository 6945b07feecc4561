package nl.ah.appie.framework.network.oauth.backoff

import nl.ah.appie.framework.network.error.RequestException

/**
 * A [RequestException] with status code 503 for token calls paused during a backoff period.
 */
class BackoffException : RequestException("Token calls paused during backoff period", 503)
