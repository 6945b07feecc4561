package analytics8

import a8.g_2
import android.content.Context
import app.io.DurationUtil
import java.io.IOException
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import okhttp3.OkHttpClient
import okhttp3.Request

class RedirectResolver(context: Context) {

    /**
     * Built on first use, so creating this class costs no client.
     */
    val client: OkHttpClient by lazy {
        DurationUtil.httpClient(context)
    }

    /**
     * Returns the final URL once redirects are followed, and throws RequestException or
     * ConnectionException.
     */
    fun resolveRedirect(url: String): String {
        return try {
            val request = Request.Builder().i(url).b()
            // use() closes the response body on both return and throw.
            g_2.b(client.a(request)).use { response ->
                if (response.c()) {
                    return response.a.a.i.also { uri ->
                        HQ.a_2.a.h("Scanned URL resolves to $uri")
                    }
                } else {
                    throw RequestException(response.d)
                }
            }
        } catch (e: RequestException) {
            // Rethrown here so the IOException branch below does not wrap it.
            throw e
        } catch (e: IOException) {
            // Every I/O failure is reported with code 0.
            throw ConnectionException(0)
        }
    }
}
