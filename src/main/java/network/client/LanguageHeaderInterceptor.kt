package network.client

import android.content.res.Resources

import app.bundle2.e_2

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/** Change the Accept-Language header to the locales of the device. */
internal class LanguageHeaderInterceptor : Interceptor {
    /**
     * Accept-Language is always overwritten, even when the request already sets one.
     */
    override fun intercept(chain: RealInterceptorChain): Response {
        val originalRequest: Request = chain.request()

        val requestBuilder = originalRequest.newBuilder()
        // Reads the system configuration rather than the app's own, so locales changed only inside
        // the app are not reflected.
        val deviceLanguage = e_2.a(Resources.getSystem().configuration).a.a()

        requestBuilder.header("Accept-Language", deviceLanguage)

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
