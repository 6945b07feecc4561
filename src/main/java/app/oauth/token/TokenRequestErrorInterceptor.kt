/*
 * Turns transport failures and HTTP error responses of token requests into the network module's
 * exception types.
 */
package app.oauth.token

import logging.Logger as Logger2
import java.io.IOException
import http.ErrorBody
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenRequestErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val originalUrl: String = originalRequest.url.toString()
        val originalMethod: String = originalRequest.method

        val response: Response = try {
            chain.proceed(originalRequest)
        } catch (e: IOException) {
            Logger2.error("Network error '${e.message}' during $originalMethod request to $originalUrl")
            // The IOException is replaced by a ConnectionException that carries only the URL and
            // method.
            throw ConnectionException(originalUrl, originalMethod)
        }

        // Codes below 400 pass through, including redirects. A 401, for example, falls through and
        // is thrown as a RequestException built from the response message and an ErrorBody of the
        // response.
        if (response.code < 400) return response

        Logger2.error("An unexpected statusCode (${response.code}) was received for token request to: $originalUrl")
        throw RequestException(response.message, ErrorBody(response))
    }
}
