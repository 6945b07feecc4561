/*
 * Interceptor that sets Accept-Language on each outgoing request to the device's locale list. The
 * list is read from the system configuration on every call, so locale changes apply at once.
 */
package network.client

import android.content.res.Resources

import androidx.core.os.ConfigurationCompat

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** Change the Accept-Language header to the locales of the device. */
internal class LanguageHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        val requestBuilder = originalRequest.newBuilder()
        // Locales are joined in priority order with commas, for example "nl-NL,en-US".
        val deviceLanguage = ConfigurationCompat.getLocales(Resources.getSystem().configuration).toLanguageTags()

        // header() replaces any value the caller set instead of adding a second one.
        requestBuilder.header("Accept-Language", deviceLanguage)

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
