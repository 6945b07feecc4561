/*
 * Returns a copy of the request headers whose Cookie entry holds the cached SSID and SSRT cookies
 * plus the SSOC header value when that is non-empty.
 */
package app.devicefilter

public class PrilaNixHeaderCookieProvider(val dataSource: CachedAssignmentDataSource) {
    public suspend fun provideCookies(headers: Map<String, String>): Map<String, String> {
        val headersMap = headers.toMutableMap()
        val cachedCookies = dataSource.read()

        val cookieBuilder = CookieBuilder()

        cachedCookies?.let {
            cookieBuilder.append("SSID", cachedCookies.ssidCookie)
            cookieBuilder.append("SSRT", cachedCookies.ssrtCookie)
        }

        val ssoc = headersMap["SSOC"]
        if (!ssoc.isNullOrEmpty()) {
            cookieBuilder.append("SSOC", ssoc)
        }

        // Any incoming Cookie header is replaced; when nothing was appended, it becomes an empty
        // string.
        headersMap["Cookie"] = cookieBuilder.toString()

        return headersMap
    }
}
