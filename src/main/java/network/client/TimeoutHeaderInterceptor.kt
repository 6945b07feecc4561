/*
 * Lets a single request override the chain's connect, read and write timeouts through
 * CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers, given in milliseconds.
 */
package network.client

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class TimeoutHeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A missing or non-integer header keeps the client's value. For example, READ_TIMEOUT:
        // 30000 gives 30 s, while "abc" keeps the default.
        val connectTimeout = request.header("CONNECT_TIMEOUT")?.toIntOrNull() ?: chain.connectTimeoutMillis()
        val readTimeout = request.header("READ_TIMEOUT")?.toIntOrNull() ?: chain.readTimeoutMillis()
        val writeTimeout = request.header("WRITE_TIMEOUT")?.toIntOrNull() ?: chain.writeTimeoutMillis()

        // The headers stay on the request and go to the server. OkHttp only allows these overrides
        // in an application interceptor.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(request)
    }
}
