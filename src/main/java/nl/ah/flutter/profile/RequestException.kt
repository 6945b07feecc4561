/*
 * An open HostException built from a URL and message, with its other arguments fixed at null and
 * 0.
 */
package nl.ah.flutter.profile

import nl.ah.appie.app.flutter.HostException

open class RequestException(url: String, message: String) : HostException(url, message, null, 0)
