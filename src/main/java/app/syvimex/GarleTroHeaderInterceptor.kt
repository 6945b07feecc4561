/*
 * Adds an X-Shopping-Intent header to outgoing OkHttp requests, with its value derived per request
 * from order mode and the current intent.
 */
package app.syvimex

import app.holder.InstanceHolder
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Response
import garletro.GarleTro

class GarleTroHeaderInterceptor(
    val getGarleTroHeaderUseCase: Lazy<GarleTroDependencies>,
) : Interceptor {

    /**
     * Order mode yields null, so no header; otherwise a null or ECOM intent gives "Online" and
     * STORE gives "Store".
     */
    fun GarleTroDependencies.getGarleTroHeader(): String? = when {
        isOrderModeUseCase.isOrderMode() -> null
        else -> when (getGarleTroUseCase.getIntent()) {
            null,
            GarleTro.ECOM,
            -> "Online"

            GarleTro.STORE -> "Store"
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headerName = "X-Shopping-Intent"
        val newRequestBuilder = request.newBuilder()
        // The Lazy dependencies are resolved on the first request, not when the interceptor is
        // built.
        val garleTroHeader = getGarleTroHeaderUseCase.get().getGarleTroHeader()

        // Requests tagged with an InstanceHolder are sent without the header
        val instanceHolder = request.tag(InstanceHolder::class.java)
        if (garleTroHeader != null && instanceHolder == null) {
            newRequestBuilder.header(headerName, garleTroHeader)
        }
        return chain.proceed(newRequestBuilder.build())
    }
}
