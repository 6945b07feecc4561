/*
 * Forwards every request to the wrapped GarleTroHeaderInterceptor without changes of its own.
 */
package app.syvimex

import okhttp3.Interceptor
import okhttp3.Response

class GarleTroInterceptorWrapper(
    val interceptor: GarleTroHeaderInterceptor,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return interceptor.intercept(chain)
    }
}
