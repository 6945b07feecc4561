/*
 * Stamps each outgoing OkHttp request with the held order's number in the Appie-Current-Order-Id
 * header; with no order or a number of zero or less, the request goes on unchanged.
 */
package ordermode

import okhttp3.Interceptor
import okhttp3.Response

class OrderIdHeaderInterceptor(private val orderModeHelper: OrderModeHelper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()
        val orderId = orderModeHelper.orderNumber ?: 0L
        if (orderId > 0L) {
            // Removing first means the request carries a single header value even when one was
            // already set.
            newRequestBuilder.removeHeader("Appie-Current-Order-Id")
            newRequestBuilder.addHeader("Appie-Current-Order-Id", orderId.toString())
        }
        return chain.proceed(newRequestBuilder.build())
    }
}
