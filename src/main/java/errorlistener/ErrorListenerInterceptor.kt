package errorlistener

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Hands each unsuccessful answer to the listeners, in their order, and passes it on unchanged.
 */
class ErrorListenerInterceptor(private val errorListeners: List<ErrorListener>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            errorListeners.forEach { it.onError(response) }
        }
        return response
    }
}
