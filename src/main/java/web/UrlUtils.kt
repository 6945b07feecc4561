/*
 * Compares the paths of two URLs ignoring case, and treats a parse failure of either string as no
 * match.
 */
package web

import java.net.URI
import java.net.URISyntaxException
import logging.Logger

object UrlUtils {
    fun urlPathMatches(url: String, targetUrl: String): Boolean {
        return try {
            val parsedUrl = URI(url)
            val targetUri = URI(targetUrl)

            // A target with an empty path must be on the same host.
            if (targetUri.path?.isEmpty() == true) {
                if (parsedUrl.host?.equals(targetUri.host, ignoreCase = true) != true) {
                    return false
                }
            }

            // A null path on the first URL, as with opaque URIs, gives false.
            parsedUrl.path?.equals(targetUri.path.orEmpty(), ignoreCase = true) ?: false
        } catch (e: URISyntaxException) {
            Logger.error(e, "Error parsing URI")
            false
        }
    }
}
