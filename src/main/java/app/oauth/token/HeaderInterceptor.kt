/*
 * OkHttp interceptor that sets the X-Application header on every request to the provider's current
 * client id. Because header() replaces any existing value, a caller's own X-Application header is
 * overwritten.
 */
package app.oauth.token

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val clientIdCallback: TokenProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().apply {
            header("X-Application", clientIdCallback.getClientId())
        }.build()

        return chain.proceed(newRequest)
    }
}
