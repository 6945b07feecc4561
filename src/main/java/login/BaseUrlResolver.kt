/*
 * Rewrites a URL before it is loaded: a non-empty registration URL wins outright, otherwise a URL
 * that UrlUtils.isAhUrl accepts takes baseUrl's scheme and authority while keeping its path and
 * query.
 */
package login

import android.net.Uri

class BaseUrlResolver(private val baseUrl: String?) {

    fun resolveUrl(url: String, registrationUrl: String?): String {
        if (!registrationUrl.isNullOrEmpty()) {
            return registrationUrl
        }

        // A null or empty baseUrl turns rewriting off.
        if (baseUrl.isNullOrEmpty() || !UrlUtils.isAhUrl(url)) {
            return url
        }

        val baseUri = Uri.parse(baseUrl)

        return Uri.parse(url)
            .buildUpon()
            .encodedAuthority(baseUri.authority)
            .scheme(baseUri.scheme)
            .build()
            .toString()
    }
}
