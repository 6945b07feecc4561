/*
 * Rewrites a URL into a single-sign-on form, but only when isLoggedOut() reports true, and picks
 * the form by region. In the Netherlands, expand-shop hosts get an exchange code appended and the
 * Dutch shop host is wrapped in a federated-login link. In Belgium, the Belgian host is wrapped
 * the same way. Other regions and hosts pass through unchanged. Any failure except cancellation is
 * logged and returns the input URL.
 */
package pageentries.domain

import logging.Logger as Logger2
import app.member.holder.IsLoggedOutUseCase
import app.oauth.token.OAuthService
import app.region.Region
import region.GetRegionUseCase
import auth.ClientApp
import java.net.URI
import java.util.concurrent.CancellationException

class GetFederatedUrlUseCase(
    private val authService: OAuthService,
    private val isMemberLoggedInUseCase: IsLoggedOutUseCase,
    private val isExpandShopUrlUseCase: IsExpandShopUrlUseCase,
    private val getRegionUseCase: GetRegionUseCase,
) {

    suspend operator fun invoke(url: String): String {
        if (!isMemberLoggedInUseCase.isLoggedOut()) {
            return url
        }
        return try {
            when (getRegionUseCase()) {
                Region.NETHERLANDS -> if (isExpandShopUrlUseCase(url)) getExpandShopFederatedUrl(url) else getDutchFederatedUrl(url)
                Region.BELGIUM -> getBelgianFederatedUrl(url)
                else -> url
            }
        } catch (cancellationException: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed by the generic catch and
            // turned into a fallback URL.
            throw cancellationException
        } catch (exception: Exception) {
            Logger2.error(exception, "Failed to get federated Url")
            url
        }
    }

    private suspend fun getBelgianFederatedUrl(url: String): String {
        // A URL with no host gives null, and != true treats that as a mismatch. A malformed URL
        // throws here, and invoke catches it.
        return if (URI(url).host?.equals("www.grocer-be.example", ignoreCase = true) != true) {
            url
        } else {
            val code = authService.tokenRepository.getSsoExchangeCode(
                ClientApp.AH_BE,
            )
            "https://www.grocer-be.example/account/federated-login?code=$code&path=$url"
        }
    }

    private suspend fun getDutchFederatedUrl(url: String): String {
        return if (URI(url).host?.equals("www.grocer-nl.example", ignoreCase = true) != true) {
            url
        } else {
            val code = authService.tokenRepository.getSsoExchangeCode(
                ClientApp.AH_NL,
            )
            "https://www.grocer-nl.example/account/federated-login?code=$code&path=$url"
        }
    }

    /**
     * Unlike the regional variants, this skips any host check, because invoke calls it only after
     * IsExpandShopUrlUseCase matched the host.
     */
    private suspend fun getExpandShopFederatedUrl(url: String): String {
        val code = authService.tokenRepository.getSsoExchangeCode(
            ClientApp.AH_TICKETS,
        )
        return "$url?exchange-code=$code"
    }
}
