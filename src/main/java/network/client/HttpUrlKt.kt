/*
 * Rebuilds the URL from scheme, host and path segments only, dropping port, query, fragment and
 * credentials.
 */
package network.client

import okhttp3.HttpUrl

internal fun HttpUrl.normalize(): String {
    val normalisedBuilder = HttpUrl.Builder()
    normalisedBuilder.scheme(scheme)
    normalisedBuilder.host(host)
    pathSegments.forEach { segment ->
        normalisedBuilder.addPathSegment(segment)
    }
    return normalisedBuilder.build().toString()
}
