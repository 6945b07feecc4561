/*
 * IOException for failed requests, holding an optional error body and a status code resolved from
 * an explicit value or from that body.
 */
package nl.ah.appie.framework.network.error

import http.ErrorBody
import java.io.IOException

open class RequestException(message: String = "", val response: ErrorBody? = null) : IOException(message) {

    constructor(statusCode: Int) : this("") {
        this.statusCode = statusCode
    }

    // a message with its status code (BackoffException's 503)
    constructor(message: String, statusCode: Int) : this(message) {
        this.statusCode = statusCode
    }

    /**
     * -1 means no explicit code was given; resolvedStatusCode then uses response.code, or 0 when
     * response is null.
     */
    var statusCode = -1

    val resolvedStatusCode get() = if (statusCode != -1) statusCode else response?.code ?: 0

    override fun toString() = "RequestException(message='$message', response=$response, statusCode=$resolvedStatusCode)"
}
