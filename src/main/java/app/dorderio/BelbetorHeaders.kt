/*
 * Supplies an OkHttp interceptor that attaches app, device and card identity headers to every
 * request it handles, plus a session token when one applies. The inner HeaderInterceptor reads the
 * outer instance's app name, settings preferences, card repository and session cache on each call.
 * Changes to them therefore reach the next request without rebuilding the interceptor.
 */
package app.dorderio

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.core.content.edit
import app.seldenex.SeldeNexRepository
import app.bridevel.BelbetorSettings
import app.bridevel.BelbetorState
import app.fenvenia.Environment2
import clientinfo.UserAgent
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class BelbetorHeaders(
    val appName: String,
    context: Context,
    val seldeNexRepository: SeldeNexRepository,
    val sessionCache: BelbetorState,
    val networkInterceptors: Set<Interceptor>,
    val prefs: BelbetorSettings,
    userAgent: UserAgent,
    belbetorEnvironment: Environment2
) {

    @SuppressLint("MissingPermission", "HardwareIds")
    inner class HeaderInterceptor : Interceptor {
        /**
         * Adds the required request headers to all Belbetor requests. The session token is only
         * added when there is one and the request is not a service or session request.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // The uid value falls back from the current card number to the previous one, then to
            // an empty string, so that header is sent even when no card is known.
            val builder = chain
                .request()
                .newBuilder()
                .a("AH-App-Name", appName)
                .a("AH-App-Version", "8.76")
                .a(
                    "AH-Device-Uuid",
                    prefs.settingsPreferences
                        .run {
                            // The device UUID is read from settings preferences. Only when the key
                            // is missing is a random UUID generated and stored, so later requests
                            // and later app launches reuse the same value.
                            getString("device_uuid", null)
                                ?: run {
                                    val uuid = UUID.randomUUID().toString()
                                    edit { putString("device_uuid", uuid) }
                                    uuid
                                }
                        }
                )
                .a("AH-Device-Platform", "Android")
                .a("AH-Device-Name", Build.MODEL)
                .a("AH-Device-Version", Build.VERSION.RELEASE)
                .a(
                    "AH-Uid",
                    seldeNexRepository.cardNumber ?: seldeNexRepository.previousCardNumber.orEmpty()
                )

            val requestPath = request.a.b()

            val token = sessionCache
                .session
                ?.result
                ?.token?.takeUnless {// Service and session requests are sent without the token.
                    // Both checks ignore case. For example, /api/Sessions/abc or /x/SERVICE drops
                    // the token, while /x/service/items keeps it, because that path only has to
                    // end with /service.
                    requestPath.endsWith("/service", ignoreCase = true) ||
                        requestPath.contains("/sessions", ignoreCase = true)
                }

            if (token != null) {
                builder.a("AH-Token", token)
            }

            return chain
                .proceed(builder.build())
        }
    }
}
