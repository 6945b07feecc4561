/*
 * Adds an X-Correlation-Id header to each outgoing OkHttp request. The header joins the current
 * screen's first correlation id and a fresh random UUID, so each request gets its own id that
 * still names the screen that sent it.
 */
package app.shortcuts

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import tracking.ScreenViewState

class CorrelationIdInterceptor(val screenViewState: ScreenViewState) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        val screenViewModel = this.screenViewState.state()
        val correlationIds = screenViewModel.correlationIds
        // Falls back to the literal unknown when the screen has no correlation ids.
        val screenId: String = correlationIds.list().firstOrNull() ?: "unknown"
        val randomId = UUID.randomUUID().toString()
        // header replaces any existing X-Correlation-Id value on the request instead of adding a
        // second one.
        builder.header("X-Correlation-Id", "$screenId-$randomId")
        return chain.proceed(builder.build())
    }
}
