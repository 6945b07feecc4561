/*
 * OkHttp interceptor that adds the UserAgent text as the User-Agent header only when the outgoing
 * request lacks one. It then sends the rebuilt request down the chain.
 */
package clientinfo

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(
        private val userAgent: UserAgent
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder: Request.Builder = request.newBuilder()

        if (request.header("User-Agent") == null) {
            requestBuilder.addHeader("User-Agent", userAgent.toString())
        }

        return chain.proceed(requestBuilder.build())
    }
}
