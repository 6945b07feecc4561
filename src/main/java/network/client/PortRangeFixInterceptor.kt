/*
 * Interceptor that turns the IllegalArgumentException raised for a URL with port -1 into an
 * IOException. Callers then see it as an ordinary I/O failure.
 */
package network.client

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/*
Turns the IllegalArgumentException thrown for a url with port -1 into an IOException.
 */
internal class PortRangeFixInterceptor: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (iae: IllegalArgumentException) {
            // Matched by exact message text, so only this case is converted; any other
            // IllegalArgumentException is rethrown unchanged.
            if ("port out of range:-1" == iae.message) {
                // The original exception is not attached as the cause.
                throw IOException("Port out of range for url ${request.url}")
            }
            throw iae
        }
    }
}
