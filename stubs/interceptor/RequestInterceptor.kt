// Stands in for the survey SDK's OkHttp request interceptor (interceptor.RequestInterceptor), which
// random.NetworkModule adds to its client; this one passes each request on unchanged.
package interceptor

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
