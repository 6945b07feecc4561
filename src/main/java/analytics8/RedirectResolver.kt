/*
 * Follows an HTTP request through its redirects using a lazily built OkHttp client and returns the
 * final URL reached. A non-success status becomes a RequestException carrying the code, and any
 * other I/O failure becomes a ConnectionException.
 */
package analytics8

import android.content.Context
import app.io.DurationUtil
import java.io.IOException
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class RedirectResolver(context: Context) {

    /**
     * The client is built on first use, so merely constructing the resolver performs no setup
     * work.
     */
    val client: OkHttpClient by lazy {
        DurationUtil.httpClient(context)
    }

    fun resolveRedirect(url: String): String {
        return try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    // After redirects, response.request is the last request in the chain, so its
                    // URL is where the redirects ended.
                    return response.request.url.toString().also { uri ->
                        Timber.i("Scanned URL resolves to $uri")
                    }
                } else {
                    throw RequestException(response.code)
                }
            }
        } catch (e: RequestException) {
            // This clause sits ahead of the IOException clause, so a RequestException leaves
            // unchanged instead of becoming a ConnectionException.
            throw e
        } catch (e: IOException) {
            // Every I/O failure is reported as a failed connection.
            throw ConnectionException()
        }
    }
}
