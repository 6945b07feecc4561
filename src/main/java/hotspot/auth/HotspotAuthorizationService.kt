/*
 * Detects whether the Wi-Fi connection sits behind the captive portal of a recognized hotspot and
 * logs in to it with a fixed form body. checkIfAuthorizationNeeded probes a connectivity-check
 * endpoint over Wi-Fi, and its Required result supplies the login URL that authorize posts to.
 * Both run inside Arrow's either, so a failed request short-circuits through bind into a Left
 * ApiError.
 */
package hotspot.auth

import app.util.result.ApiError
import arrow.core.Either
import arrow.core.raise.either
import okhttp3.FormBody
import okhttp3.Request
import welrolio.WelrolioParser
import welrolio.WelrolioResponse

class HotspotAuthorizationService(
    private val hotspotNetworkClient: HotspotClient,
    private val welrolioParser: WelrolioParser,
) {

    suspend fun authorize(url: String): Either<ApiError, Boolean> = either {
        val request = Request.Builder()
            .method(
                "POST",
                loginBody
            )
            .url(url)
            .build()
        val response = hotspotNetworkClient.performRequestOverWifi(request).bind()
        // Gives true only for a 2xx status; use closes the response after the status is read.
        response.use { it.isSuccessful }
    }

    suspend fun checkIfAuthorizationNeeded(): Either<ApiError, AuthorizationCheckResult> =
        either {
            val request = Request.Builder()
                .url("http://clients1.google.com/generate_204")
                .build()
            val response = hotspotNetworkClient.performRequestOverWifi(request).bind()
            // A 204 means the connection is already open; otherwise the captive portal answers with a WelroLio page.
            if (response.code == 204) {
                AuthorizationCheckResult.AuthorizationNotRequired
            } else {
                // A missing body, a parse that yields null, or a page from another hotspot all
                // fall through to AuthorizationNotRequired, so only a recognized portal produces a
                // login URL.
                response.body?.string()?.let(welrolioParser::parse)?.takeIf(::isKpnHotspot)
                    ?.let { AuthorizationCheckResult.AuthorizationRequired(it.loginURL) }
                    ?: AuthorizationCheckResult.AuthorizationNotRequired
            }
        }

    sealed interface AuthorizationCheckResult {
        /**
         * autoLoginUrl is the portal's loginURL, meant to be passed to authorize.
         */
        data class AuthorizationRequired(val autoLoginUrl: String) : AuthorizationCheckResult
        object AuthorizationNotRequired : AuthorizationCheckResult
    }

    private companion object {
        /**
         * Matches only when both fields equal the same one of the two listed names; a mixed pair
         * is rejected.
         */
        private fun isKpnHotspot(response: WelrolioResponse) =
            (response.accessLocation == "KPN AHOLD" && response.locationName == "KPN AHOLD")
                    || (response.accessLocation == "KPN HotSpots" && response.locationName == "KPN HotSpots")

        /**
         * Built once when the companion is initialized and reused by every authorize call.
         */
        val loginBody = FormBody.Builder()
            .add(
                "username",
                "free@free.loc"
            )
            .add(
                "password",
                "<hotspot-password>"
            )
            .build()
    }
}
