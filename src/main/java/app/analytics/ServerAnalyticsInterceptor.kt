/*
 * OkHttp interceptor that reads the stored preview header on every request and adds it as
 * X-Gtm-Server-Preview, leaving the request unchanged when that value is blank.
 */
package app.analytics

import okhttp3.Interceptor
import okhttp3.Response

internal class ServerAnalyticsInterceptor(
    val serverAnalyticsPreferences: ServerAnalyticsPreferences,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().newBuilder().apply {
            with(serverAnalyticsPreferences.getPreviewHeader()) {
                if (isNotBlank()) {
                    header("X-Gtm-Server-Preview", this)
                }
            }
        }.build().let(chain::proceed)
    }
}
