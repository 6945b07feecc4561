/*
 * OkHttp interceptor that rewrites each request's headers through the cookie provider before
 * passing the request on down the chain.
 */
package app.devicefilter

import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

public class PrilaNixInterceptor(val cookieProvider: PrilaNixHeaderCookieProvider) : Interceptor {
    public override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // intercept isn't suspending, so runBlocking blocks the calling thread until the provider
        // has read the cache.
        val modifiedHeaders = runBlocking {
            // toMap keeps only the last value of a repeated header name.
            cookieProvider.provideCookies(headers = originalRequest.headers.toMap())
        }

        val modifiedRequest = originalRequest
            .newBuilder()
            .headers(modifiedHeaders.toHeaders())
            .build()

        return chain.proceed(modifiedRequest)
    }
}
